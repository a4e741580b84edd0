/*
 * Robolectric tests for SettingActivity, opened through "/user/setting" as a signed-in user
 * against a StubServer started in setUp. They check the version label and the links to feedback,
 * the policy page and sharing. They also check that two quick cache clears empty the cache once
 * with one toast, and that logout ends the session on the server and opens the login screen.
 */
package com.cymevio.pl.module_user.user.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.share.ShareFragment;
import com.cymevio.pl.module_user.user.feedback.FeedbackActivity;
import com.cymevio.pl.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private StubServer server;
    private SettingActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.login(server);
        activity = TestSupport.open(ARouter.getInstance().build("/user/setting"), SettingActivity.class).get();
    }

    @Test
    public void showsTheVersionOpensFeedbackAndSharesTheDownloadLink() {
        // The label puts "版本号v" before the app version name.
        assertEquals("版本号v1.0.0", activity.tvVersion.getText().toString());
        activity.findViewById(com.cymevio.pl.R.id.tvFeedback).performClick();
        TestSupport.idle();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // shareUrl and the about and policy listeners are set only after a load finishes, so
        // clicks before this wait could do nothing.
        TestSupport.await(() -> activity.shareUrl != null && activity.tvAbout.hasOnClickListeners()
                && activity.tvPolicy.hasOnClickListeners());
        activity.tvPolicy.performClick();
        Intent policy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.cymevio.pl.feature.news.NewsDetailActivity", policy.getComponent().getClassName());
        assertEquals(server.url("/page?name=policy"), policy.getStringExtra("url"));
        activity.findViewById(com.cymevio.pl.R.id.tvRecommend).performClick();
        TestSupport.idle();
        // The share dialog is added under the tag "share".
        DialogFragment share = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
        assertTrue(share instanceof ShareFragment);
        ((android.support.v7.app.AlertDialog) share.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.url("/page?name=download")));
    }

    @Test
    public void clearCacheEmptiesTheCacheOnceForTapsWhileRunning() throws Exception {
        // A file in picasso-cache gives the clear something to delete and a folder whose removal
        // can be checked.
        File cached = new File(activity.getCacheDir(), "picasso-cache/a.png");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // The second call comes while the first is still running, so it must not start another
        // clear or show another toast.
        activity.clearCache();
        activity.clearCache();
        TestSupport.await(() -> !activity.isCleaning);
        TestSupport.idle();
        assertFalse(cached.getParentFile().exists());
        // Exactly one toast proves the second call was dropped.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("缓存清理完毕", TestSupport.toast());
    }

    @Test
    public void logoutEndsTheSessionAndRoutesToLogin() {
        String token = UserManager.getInstance().getToken();
        activity.findViewById(com.cymevio.pl.R.id.tvLogout).performClick();
        TestSupport.await(() -> !UserManager.getInstance().isLogin());
        TestSupport.idle();
        // After logout the server no longer knows the old token.
        assertNull(server.store.userByToken(token));
        assertTrue(activity.isFinishing());
        assertEquals("com.cymevio.pl.module_user.login.LoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
