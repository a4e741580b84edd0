/*
 * Launches MainActivity against a StubServer that starts before each test. The first test checks
 * that start-up caches league data and that the last tab, for a logged-out user, starts
 * LoginActivity. The second checks that a sticky ExitEvent finishes the running activity. Each
 * test stores its controller so that tearDown can pause, stop and destroy it. The null check
 * covers a test that ends before it builds one.
 */
package com.cymevio.pl.feature.main;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.eventbus.ExitEvent;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_user.login.LoginActivity;
import com.cymevio.pl.module_user.user.center.UserFragment;
import com.cymevio.pl.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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

    @Test
    public void startLoadsLeaguesAndTheUserTabRoutesToLoginWhenLoggedOut() {
        MainActivity activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // The tab and cache assertions need the pager adapter, so the test waits until one is set.
        TestSupport.await(() -> activity.pager.getAdapter() != null);

        // After start-up, the first cached league's first season must hold six teams.
        assertEquals(6, PlCacheManager.getInstance().getCachePlLeague().get(0).PLSeason.get(0).teams.size());
        // The user tab is taken as the last tab, so its index follows from the tab count rather
        // than being fixed.
        int mine = activity.tabs.getTabCount() - 1;
        assertEquals("我的", activity.tabs.getTabAt(mine).getText());
        activity.pager.setCurrentItem(mine);
        TestSupport.idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(mine) instanceof UserFragment);
        // Selecting the user tab while logged out must start LoginActivity, which is read as the
        // next intent the application shadow recorded.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void stickyExitEventFinishesTheLauncher() {
        MainActivity activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // The event is posted sticky after the activity is already running, and after the idle
        // step the activity must be finishing.
        EventBus.getDefault().postSticky(new ExitEvent());
        TestSupport.idle();
        assertTrue(activity.isFinishing());
    }
}
