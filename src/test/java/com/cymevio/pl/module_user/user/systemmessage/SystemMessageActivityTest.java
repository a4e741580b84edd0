/*
 * Robolectric tests for SystemMessageActivity, opened through "/user/systemmessage" as a signed-in
 * user against a StubServer started in setUp. They cover paging until the server reports no
 * further page, the empty message after a refresh, and retrying after a network error.
 */
package com.cymevio.pl.module_user.user.systemmessage;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.login(server);
    }

    private SystemMessageActivity open() {
        return TestSupport.open(ARouter.getInstance().build("/user/systemmessage"), SystemMessageActivity.class).get();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilHasNextIsFalse() {
        // Adds 20 messages older than m1, keyed by messageId with the text in title, so the list
        // runs past one page.
        TestSupport.addOlderRows(server, "systemMessages", server.store.find("systemMessages", "messageId", "m1"),
                "messageId", "title", 20);
        SystemMessageActivity activity = open();
        TestSupport.await(() -> activity.recyclerView.getAdapter().getItemCount() >= 20);
        assertEquals("系统消息", activity.title.getText().toString());
        // The newest message, 赛程提醒, is first in the list.
        assertEquals("赛程提醒", TestSupport.texts(activity.recyclerView).get(0));
        int shown = activity.recyclerView.getAdapter().getItemCount();
        TestSupport.scrollToEnd(activity.recyclerView);
        // Needs at least two more rows than before, so one added row alone doesn't count as the
        // next page.
        TestSupport.await(() -> activity.recyclerView.getAdapter().getItemCount() > shown + 1);
        // Once the last page is in, the final row is the end marker "没有更多了".
        TestSupport.scrollToEnd(activity.recyclerView);
        List<String> texts = TestSupport.texts(activity.recyclerView);
        assertTrue(texts.contains("第20条"));
        assertEquals("没有更多了", texts.get(texts.size() - 1));
    }

    @Test
    public void pullToRefreshShowsTheEmptyMessage() {
        SystemMessageActivity activity = open();
        TestSupport.await(() -> TestSupport.texts(activity.recyclerView).contains("赛程提醒"));
        // Emptying the store between loads makes the refresh return nothing, which shows "暂无系统消息".
        server.store.list("systemMessages").clear();
        TestSupport.pullToRefresh(activity.ptrLayout);
        TestSupport.await(() -> TestSupport.texts(activity.recyclerView).contains("暂无系统消息"));
    }

    @Test
    public void networkErrorShowsRetryThatReloads() {
        // With the server stopped before opening, the first load fails and shows "网络连接失败".
        server.stop();
        SystemMessageActivity activity = open();
        TestSupport.await(() -> TestSupport.texts(activity.recyclerView).contains("网络连接失败"));
        // A new server lets the retry button reload the list.
        TestSupport.startServer();
        activity.recyclerView.findViewById(R.id.stateRetry).performClick();
        TestSupport.await(() -> TestSupport.texts(activity.recyclerView).contains("赛程提醒"));
    }
}
