/*
 * Opens SectionActivity through /circle/section with a Section built from an id and a title,
 * against a StubServer that starts before each test. It checks the list by flattening the text of
 * every TextView under the RecyclerView. The tests cover the header, pinned-first order and
 * following; paging by a timestamp cursor until the end footer, and a reload on PostEvent; a short
 * section ending in the end footer; and a failed load showing retry and then recovering. Every
 * test must open an activity, because tearDown destroys controller.
 */
package com.cymevio.pl.module_circle.feather.section;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.entity.circle.Section;
import com.cymevio.pl.lib_core.eventbus.circle.PostEvent;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.stub.StubServer;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SectionActivityTest {
    private StubServer server;
    private ActivityController<SectionActivity> controller;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private SectionActivity open() {
        // Defaults to section s1, whose title is the one the first test expects in the header.
        return open("s1", "曼联球迷圈");
    }

    private SectionActivity open(String sectionId, String title) {
        Section section = new Section();
        section.sectionId = sectionId;
        section.title = title;
        controller = TestSupport.open(ARouter.getInstance().build("/circle/section").withSerializable("section", section), SectionActivity.class);
        return controller.get();
    }

    /**
     * Collects texts depth first in child order, so the index and indexOf checks in the tests
     * follow the layout order. A TextView is a leaf, and any other non-group view adds nothing.
     */
    private static List<String> texts(View view) {
        if (view instanceof TextView) {
            return Collections.singletonList(((TextView) view).getText().toString());
        }
        List<String> all = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    @Test
    public void showsHeaderPinnedAndNewestTopicsAndFollows() {
        // Logs in before opening, then waits until the newest topic's text appears anywhere in the
        // list.
        TestSupport.login(server);
        SectionActivity activity = open();
        TestSupport.await(() -> texts(activity.recyclerView).contains("周末的比赛太精彩了！"));

        assertEquals("曼联球迷圈", activity.tvSectionName.getText().toString());
        List<String> shown = texts(activity.recyclerView);
        // the pinned topics first, their tags shown as emoji; then the first page, newest first
        assertEquals("\u26BD本周置顶：球迷见面会报名\uD83D\uDC4D", shown.get(1));
        assertTrue(shown.indexOf("周末的比赛太精彩了！") < shown.indexOf("新援表现不错。"));

        // Follow state is 2 before the tap and must become 0 after it, leaving one stored follow
        // and the already-followed icon.
        assertEquals(2, activity.state.state);
        activity.ivFollow.performClick();
        TestSupport.await(() -> activity.state.state == 0);
        assertEquals(1, server.store.list("sectionFollows").size());
        assertEquals(R.drawable.icon_follow_already, shadowOf(activity.ivFollow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void scrollingToTheEndPagesByTheLastNormalTopicUntilNoMoreAndReloadsOnPost() {
        JsonObject oldest = server.store.find("topics", "topicId", "t5");
        // Adds 20 rows older than t5, the oldest seeded topic. The assertion below shows that row
        // 16 is 16000 ms older than t5, one second per row.
        TestSupport.addOlderRows(server, "topics", oldest, "topicId", "content", 20);
        SectionActivity activity = open();
        TestSupport.await(() -> activity.timeStamp != 0);
        // the cursor is the last topic of the first page (t1, t3, t7, t5, then 第1条 to 第16条), not a pinned one
        assertEquals(oldest.get("timestamp").getAsLong() - 16000, activity.timeStamp);

        RecyclerView list = activity.recyclerView;
        int shown = list.getAdapter().getItemCount();
        TestSupport.scrollToEnd(list);
        // The first wait needs more than one extra item, so a single loading footer alone does not
        // count as a new page.
        TestSupport.await(() -> list.getAdapter().getItemCount() > shown + 1);
        // Each pass scrolls to the end again, so the next page loads, until the end footer
        // appears. Row 20 must then be listed, and row 16, the previous cursor, must appear only
        // once.
        TestSupport.await(() -> {
            TestSupport.scrollToEnd(list);
            return texts(list).contains("没有更多了");
        });
        assertTrue(texts(list).contains("第20条"));
        assertEquals(1, Collections.frequency(texts(list), "第16条"));

        // A PostEvent must reload from the first page, so the rows from later pages, such as row
        // 20, leave the list.
        EventBus.getDefault().post(new PostEvent());
        TestSupport.await(() -> !texts(list).contains("第20条"));
    }

    @Test
    public void aSectionThatFitsTheScreenEndsWithNoMoreInsteadOfLoadingForEver() {
        // Section s2 has few enough topics to fit the 640dp screen set for this class.
        SectionActivity activity = open("s2", "德比专区");
        TestSupport.await(() -> texts(activity.recyclerView).contains("德比日，谁会赢？"));
        TestSupport.await(() -> texts(activity.recyclerView).contains("没有更多了"));
        // Once the end footer shows, the loading footer must be gone.
        assertFalse(texts(activity.recyclerView).contains("正在加载…"));
    }

    @Test
    public void networkErrorShowsRetryWithoutProgressDialogAndRetryLoads() {
        // Stopping the server before open makes the first load fail.
        server.stop();
        SectionActivity activity = open();
        TestSupport.await(() -> texts(activity.recyclerView).contains("重试"));
        // Passes when no dialog was ever shown or the latest one is no longer showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // A fresh server replaces the field, and the retry view is then looked up inside the list
        // by its lib_core id.
        server = TestSupport.startServer();
        View retry = activity.recyclerView.findViewById(com.cymevio.pl.lib_core.R.id.stateRetry);
        retry.performClick();
        TestSupport.await(() -> texts(activity.recyclerView).contains("周末的比赛太精彩了！"));
        assertFalse(texts(activity.recyclerView).contains("重试"));
    }
}
