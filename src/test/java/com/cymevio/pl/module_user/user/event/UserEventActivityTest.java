/*
 * Robolectric tests for UserEventActivity, opened through the ARouter path "/user/event" as a
 * signed-in user against a StubServer started for each test. One test pages through the user's own
 * topics to the end of the list. The other checks the empty message and the error state after a
 * failed refresh.
 */
package com.cymevio.pl.module_user.user.event;

import com.alibaba.android.arouter.launcher.ARouter;
import android.support.v7.widget.RecyclerView;

import com.cymevio.pl.TestSupport;
import com.cymevio.pl.stub.Store;
import com.cymevio.pl.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserEventActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.login(server);
    }

    private UserEventActivity open() {
        return TestSupport.open(ARouter.getInstance().build("/user/event"), UserEventActivity.class).get();
    }

    @Test
    public void scrollingToTheEndPagesTheUsersOwnTopicsNewestFirstUntilNoMore() {
        // Adds 20 topics older than t4, keyed by topicId with the text in content, so the list
        // runs past one page and later rows are labelled 第N条.
        TestSupport.addOlderRows(server, "topics", server.store.find("topics", "topicId", "t4"), "topicId", "content", 20);
        UserEventActivity activity = open();
        RecyclerView list = activity.recyclerView;
        // At least 20 rows means the first page has arrived.
        TestSupport.await(() -> list.getAdapter().getItemCount() >= 20);
        assertEquals("我的动态", activity.title.getText().toString());
        List<String> texts = TestSupport.texts(list);
        // Index order checks newest first: each earlier topic must sit above the later ones.
        assertTrue(texts.indexOf("周末的比赛太精彩了！") < texts.indexOf("新援表现不错。"));
        assertTrue(texts.indexOf("新援表现不错。") < texts.indexOf("德比日，谁会赢？"));
        // This topic must not appear at all, since the list holds only the user's own topics.
        assertFalse(texts.contains("阿森纳本赛季能夺冠吗？"));

        int shown = list.getAdapter().getItemCount();
        TestSupport.scrollToEnd(list);
        // Requires at least two more rows than before, so one added row alone doesn't count as the
        // next page.
        TestSupport.await(() -> list.getAdapter().getItemCount() > shown + 1);
        // Each scroll can load at most one page, so the scroll repeats inside the wait until the
        // end row "没有更多了" shows.
        TestSupport.await(() -> {
            TestSupport.scrollToEnd(list);
            return TestSupport.texts(list).contains("没有更多了");
        });
        // The oldest added row shows only after every page has loaded.
        assertTrue(TestSupport.texts(list).contains("第20条"));
    }

    @Test
    public void noTopicsShowsTheEmptyMessageAndAFailedRefreshTheErrorState() {
        // Removing u1's topics leaves the first load with nothing, which shows "暂无动态".
        server.store.list("topics").removeIf(t -> "u1".equals(Store.str(t, "userId")));
        UserEventActivity activity = open();
        TestSupport.await(() -> TestSupport.texts(activity.recyclerView).contains("暂无动态"));
        // With the server down the refresh fails, and the list shows the error state with its "重试"
        // button.
        server.stop();
        TestSupport.pullToRefresh(activity.ptrLayout);
        TestSupport.await(() -> TestSupport.texts(activity.recyclerView).contains("重试"));
    }
}
