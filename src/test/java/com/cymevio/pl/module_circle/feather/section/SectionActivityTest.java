package com.cymevio.pl.module_circle.feather.section;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.entity.circle.Section;
import com.cymevio.pl.lib_core.eventbus.circle.PostEvent;
import com.cymevio.pl.module_circle.R;
import com.cymevio.pl.stub.StubServer;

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
@Config(qualifiers = "w360dp-h1200dp")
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
        Section section = new Section();
        section.sectionId = "s1";
        section.title = "曼联球迷圈";
        controller = TestSupport.open(ARouter.getInstance().build("/circle/section").withSerializable("section", section), SectionActivity.class);
        return controller.get();
    }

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
        TestSupport.login(server);
        SectionActivity activity = open();
        TestSupport.await(() -> texts(activity.recyclerView).contains("周末的比赛太精彩了！"));

        assertEquals("曼联球迷圈", activity.tvSectionName.getText().toString());
        List<String> shown = texts(activity.recyclerView);
        // the pinned topics first, their tags shown as emoji; then the first page, newest first
        assertEquals("\u26BD本周置顶：球迷见面会报名\uD83D\uDC4D", shown.get(1));
        assertTrue(shown.indexOf("周末的比赛太精彩了！") < shown.indexOf("新援表现不错。"));

        assertEquals(2, activity.state.state);
        activity.ivFollow.performClick();
        TestSupport.await(() -> activity.state.state == 0);
        assertEquals(1, server.store.list("sectionFollows").size());
        assertEquals(R.drawable.icon_follow_already, shadowOf(activity.ivFollow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pagesByTheLastNormalTopicUntilNoMoreAndReloadsOnPost() {
        SectionActivity activity = open();
        TestSupport.await(() -> activity.timeStamp != 0);
        // the cursor is the last topic of the first page, not the pinned one
        assertEquals(1765400000000L, activity.timeStamp);

        activity.paginator.onScrolled(activity.recyclerView, 0, 10);
        TestSupport.await(() -> texts(activity.recyclerView).contains("转会窗口开了，期待引援。"));
        assertEquals(1, Collections.frequency(texts(activity.recyclerView), "新援表现不错。"));

        activity.paginator.onScrolled(activity.recyclerView, 0, 10);
        TestSupport.await(() -> texts(activity.recyclerView).contains("没有更多了"));

        EventBus.getDefault().post(new PostEvent());
        TestSupport.await(() -> !texts(activity.recyclerView).contains("转会窗口开了，期待引援。"));
    }

    @Test
    public void networkErrorShowsRetryWithoutProgressDialogAndRetryLoads() {
        server.stop();
        SectionActivity activity = open();
        TestSupport.await(() -> texts(activity.recyclerView).contains("重试"));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        server = TestSupport.startServer();
        View retry = activity.recyclerView.findViewById(com.cymevio.pl.lib_core.R.id.stateRetry);
        retry.performClick();
        TestSupport.await(() -> texts(activity.recyclerView).contains("周末的比赛太精彩了！"));
        assertFalse(texts(activity.recyclerView).contains("重试"));
    }
}
