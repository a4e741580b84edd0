/*
 * Logs in on a StubServer and opens ReportActivity through /circle/report with topic t3, read from
 * the server's store. It checks the shown topic text and author, picks the third reason, types a
 * text and commits. Once the activity is finishing, it reads the first stored report and checks
 * its topic, user, reason and content.
 */
package com.cymevio.pl.module_circle.feather.report;


import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.stub.Store;
import com.cymevio.pl.stub.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void showsTheTopicAndSendsTheChosenReasonAndText() {
        StubServer server = TestSupport.startServer();
        TestSupport.login(server);
        // The topic is built by Gson from the store's own JSON row, so the activity receives the
        // same data the server holds.
        Topic topic = new Gson().fromJson(server.store.find("topics", "topicId", "t3"), Topic.class);
        ReportActivity activity = TestSupport.open(ARouter.getInstance().build("/circle/report").withSerializable("topic", topic), ReportActivity.class).get();

        assertEquals("新援表现不错。", activity.tvTopic.getText().toString());
        assertEquals("红魔小王", activity.tvUserName.getText().toString());
        activity.rb3.setChecked(true);
        activity.content.setText("辱骂球员");
        // The counter shows the typed length over the 200 limit: the four-character text gives
        // "4/200".
        assertEquals("4/200", activity.textNum.getText().toString());
        activity.findViewById(com.cymevio.pl.module_circle.R.id.commit).performClick();

        // The commit is expected to finish the activity, so the stored report is read only after
        // isFinishing turns true.
        TestSupport.await(activity::isFinishing);
        JsonObject report = server.store.list("reports").get(0);
        assertEquals("t3", Store.str(report, "topicId"));
        assertEquals("u1", Store.str(report, "userId"));
        // The stored reason must equal the label of the checked radio button, not an index.
        assertEquals(activity.rb3.getText().toString(), Store.str(report, "reason"));
        assertTrue(Store.str(report, "content").equals("辱骂球员"));
    }
}
