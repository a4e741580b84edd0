package com.cymevio.pl.module_user.user.center;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cymevio.pl.R;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    private StubServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private UserFragment open() {
        MainActivity activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        TestSupport.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        ViewPager pager = activity.findViewById(R.id.mainPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        TestSupport.idle();
        return (UserFragment) activity.getSupportFragmentManager().getFragments().get(pager.getCurrentItem());
    }

    @Test
    public void loggedInShowsTheUsersNameAndCounts() {
        TestSupport.login(server);
        UserFragment fragment = open();
        TestSupport.await(() -> "红魔小王".equals(fragment.tvUserName.getText().toString()));
        assertEquals("3", fragment.tvEventCount.getText().toString());
        assertEquals("2", fragment.tvFansCount.getText().toString());
        assertEquals("1", fragment.tvFocusCount.getText().toString());
    }

    @Test
    public void anInvalidTokenLogsOutAndRoutesToLogin() {
        TestSupport.login(server);
        UserManager.getInstance().login("expired", UserManager.getInstance().getUser());
        open();
        TestSupport.await(() -> !UserManager.getInstance().isLogin());
        TestSupport.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.cymevio.pl.module_user.login.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void modifySuccessShowsItsTipAndTheSupportTeam() {
        TestSupport.login(server);
        UserFragment fragment = open();
        PlTeam team = new PlTeam();
        team.id = -1;
        PrefUtils.saveSupportTeam(RuntimeEnvironment.getApplication(), team);
        EventBus.getDefault().postSticky(new ModifySuccessEvent("主队设置成功"));
        TestSupport.idle();
        EventBus.getDefault().removeStickyEvent(ModifySuccessEvent.class);
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast);
        assertEquals("主队设置成功", tip.getText().toString());
        TestSupport.await(() -> fragment.ivSupportLogo.getDrawable() != null);
    }
}
