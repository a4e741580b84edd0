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
    public void pagesOnScrollUntilHasNextIsFalse() {
        SystemMessageActivity activity = open();
        TestSupport.await(() -> activity.recyclerView.getChildCount() == 2);
        assertEquals("系统消息", activity.title.getText().toString());
        assertEquals("赛程提醒", TestSupport.texts(activity.recyclerView).get(0));
        activity.paginator.onScrolled(activity.recyclerView, 0, 1);
        TestSupport.await(() -> activity.recyclerView.getAdapter().getItemCount() == 4);
        activity.recyclerView.scrollToPosition(3);
        TestSupport.idle();
        List<String> texts = TestSupport.texts(activity.recyclerView);
        assertTrue(texts.contains("欢迎加入"));
        assertEquals("没有更多了", texts.get(texts.size() - 1));
    }

    @Test
    public void pullToRefreshShowsTheEmptyMessage() {
        SystemMessageActivity activity = open();
        TestSupport.await(() -> activity.recyclerView.getChildCount() == 2);
        server.store.list("systemMessages").clear();
        TestSupport.pullToRefresh(activity.ptrLayout);
        TestSupport.await(() -> TestSupport.texts(activity.recyclerView).contains("暂无系统消息"));
    }

    @Test
    public void networkErrorShowsRetryThatReloads() {
        server.stop();
        SystemMessageActivity activity = open();
        TestSupport.await(() -> TestSupport.texts(activity.recyclerView).contains("网络连接失败"));
        TestSupport.startServer();
        activity.recyclerView.findViewById(R.id.stateRetry).performClick();
        TestSupport.await(() -> TestSupport.texts(activity.recyclerView).contains("赛程提醒"));
    }
}
