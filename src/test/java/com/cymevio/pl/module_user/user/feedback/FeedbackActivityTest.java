/*
 * Robolectric tests for FeedbackActivity, opened through "/user/feedback". The first test checks
 * the thread layout, the input rules (blank text, a length cap of 300) and that a submit stores
 * the trimmed text on the StubServer. The second starts with no server, waits for the error state,
 * then brings a server back and checks that retry reloads the thread.
 */
package com.cymevio.pl.module_user.user.feedback;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.stub.Store;
import com.cymevio.pl.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void listsFeedbackRightAndRepliesLeftAndPostsTrimmedInput() {
        StubServer server = TestSupport.startServer();
        TestSupport.login(server);
        FeedbackActivity activity = TestSupport.open(ARouter.getInstance().build("/user/feedback"), FeedbackActivity.class).get();
        // The server's thread has two entries: one feedback and one reply.
        TestSupport.await(() -> activity.recyclerView.getChildCount() == 2);
        assertEquals(Arrays.asList("比分推送能再快一点吗？", "感谢反馈，我们会尽快优化推送速度。"),
                TestSupport.texts(activity.recyclerView));
        // Feedback from the user sits in the right-hand layout and the reply in the left-hand one.
        assertEquals(View.VISIBLE, activity.recyclerView.getChildAt(0).findViewById(R.id.rlFeedbackRight).getVisibility());
        assertEquals(View.VISIBLE, activity.recyclerView.getChildAt(1).findViewById(R.id.rlFeedbackLeft).getVisibility());

        // Spaces and a newline count as empty once trimmed, so the submit is refused with a toast.
        activity.edFeedback.setText("  \n ");
        activity.tvSubmit.performClick();
        assertEquals("反馈内容不能为空", TestSupport.toast());
        // Entering 301 characters leaves 300 in the field, and the counter reads 300/300.
        activity.edFeedback.setText(String.join("", Collections.nCopies(301, "好")));
        assertEquals(300, activity.edFeedback.length());
        assertEquals("300/300", activity.tvShowWordsNum.getText().toString());

        activity.edFeedback.setText("希望增加赛程提醒");
        activity.tvSubmit.performClick();
        TestSupport.await(activity::isFinishing);
        assertEquals("提交成功，感谢您的宝贵意见！", TestSupport.toast());
        // The stored list held two entries before, so the new one sits at index 2.
        assertEquals("希望增加赛程提醒", Store.str(server.store.list("feedback").get(2), "content"));
    }

    @Test
    public void networkErrorShowsRetryThatReloads() {
        // A server that is started and stopped at once makes the first load fail.
        TestSupport.startServer().stop();
        FeedbackActivity activity = TestSupport.open(ARouter.getInstance().build("/user/feedback"), FeedbackActivity.class).get();
        TestSupport.await(() -> TestSupport.texts(activity.recyclerView).contains("重试"));
        // A new server needs a new login before the retry can load the thread.
        TestSupport.login(TestSupport.startServer());
        activity.recyclerView.findViewById(R.id.stateRetry).performClick();
        TestSupport.await(() -> activity.recyclerView.getChildCount() == 2);
    }
}
