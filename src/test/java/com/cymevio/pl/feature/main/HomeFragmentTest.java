/*
 * Exercises the home tab of MainActivity against a StubServer that starts before each test. The
 * tests cover banner rotation and taps, the video and match lists, the buttons that switch to the
 * compete tab, the match list with and without a saved support team, and pull-to-refresh. Each
 * test launches through start(), which keeps the controller in launcher so that tearDown can
 * destroy it. Every test must therefore call start(). Sticky bus events are cleared before each
 * test because one test asserts on sticky GotoScheduleEvent and GotoVideoEvent.
 */
package com.cymevio.pl.feature.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.cymevio.pl.R;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.eventbus.GotoScheduleEvent;
import com.cymevio.pl.lib_core.eventbus.GotoVideoEvent;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.module_main_compete.feature.competeDetail.CompeteDetailActivity;
import com.cymevio.pl.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeFragmentTest {
    private StubServer server;
    private ActivityController<MainActivity> launcher;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Without this, sticky events left by an earlier test would stay on the default bus, and
        // the getStickyEvent checks could pass without their button being clicked.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        // Destroys whatever start() launched, so it relies on each test having called start().
        launcher.destroy();
    }

    private MainActivity start() {
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = launcher.get();
        // Returns only once both the match list and the video button can be found, because the
        // tests read these views directly after start().
        TestSupport.await(() -> activity.findViewById(R.id.matchesLl) != null && activity.findViewById(R.id.videoBtn) != null);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view, then checks that the next started intent targets NewsDetailActivity, named
     * as a string class name, and carries the expected url extra.
     */
    private static void assertOpensNews(View view, String url) {
        view.performClick();
        Intent next = TestSupport.nextStarted();
        assertEquals("com.cymevio.pl.feature.news.NewsDetailActivity", next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
    }

    @Test
    public void homeShowsBannerFixturesAndVideosTheirTapsOpenTheNewsAndRefreshReloads() throws Exception {
        MainActivity activity = start();
        assertEquals("首页", activity.tabs.getTabAt(activity.pager.getCurrentItem()).getText());
        assertEquals("第四轮焦点战：曼联对阵阿森纳", text(activity.getWindow().getDecorView(), R.id.bannerInfoTv));
        assertEquals("新闻", text(activity.getWindow().getDecorView(), R.id.bannerTagTv));
        // Advancing looper time by 3 seconds moves the banner on by one roll, so the caption
        // changes to the second roll's text, and tapping it then opens roll-2.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("利物浦主场迎战热刺", text(activity.getWindow().getDecorView(), R.id.bannerInfoTv));
        View caption = activity.findViewById(R.id.bannerInfoTv);
        assertOpensNews(caption, server.url("/page?name=roll-2"));
        // two more turns: the third roll, then past the last one back to the first
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("第四轮焦点战：曼联对阵阿森纳", text(activity.getWindow().getDecorView(), R.id.bannerInfoTv));
        assertOpensNews(caption, server.url("/page?name=roll-1"));
        // The video row holds exactly three children, and the first of them opens video-4.
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.videoLl)).getChildCount());
        assertOpensNews(((LinearLayout) activity.findViewById(R.id.videoLl)).getChildAt(0), server.url("/page?name=video-4"));
        assertEquals("最近赛程", text(activity.getWindow().getDecorView(), R.id.teamTv));

        View banner = activity.findViewById(R.id.vpGallery);
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // A down event on the banner must switch homePtr off, and the matching up event must
        // switch it back on.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(home.homePtr.isEnabled());
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(home.homePtr.isEnabled());

        // a pull ends in the layout's refresh handler (its scroll animation never ends under Robolectric)
        server.store.list("rolls").remove(0);
        // The first roll is removed from the store before the pull, so after the reload the
        // banner's first caption is the second roll's text, which is what the wait checks.
        TestSupport.pullToRefresh(home.homePtr);
        TestSupport.await(() -> text(activity.getWindow().getDecorView(), R.id.bannerInfoTv).equals("利物浦主场迎战热刺"));
    }

    @Test
    public void videoRowsBoundTwiceInQuickSuccessionShowOnce() {
        // Checks that binding the same Epoxy model twice does not add the video rows twice.
        LinearLayout videos = start().findViewById(R.id.videoLl);
        View parent = videos;
        // Walks up the parent chain from the video row until it reaches the RecyclerView that
        // holds it, then asks that list for the view holder.
        while (!(parent instanceof RecyclerView)) {
            parent = (View) parent.getParent();
        }
        EpoxyViewHolder holder = (EpoxyViewHolder) ((RecyclerView) parent).findContainingViewHolder(videos);
        // The two binds run back to back with no idle between them. If each bind added its own
        // rows, the row would end with 6 children instead of the asserted 3.
        holder.bind(holder.getModel(), null, Collections.emptyList(), holder.getAdapterPosition());
        holder.bind(holder.getModel(), null, Collections.emptyList(), holder.getAdapterPosition());
        TestSupport.idle();
        assertEquals(3, videos.getChildCount());
    }

    @Test
    public void matchRowOpensTheMatchAndButtonsGoToTheCompeteTab() {
        MainActivity activity = start();
        LinearLayout matches = activity.findViewById(R.id.matchesLl);
        // The first row is the live match 1010, and tapping it opens CompeteDetailActivity with
        // competeId 1010 and seasonId 2026.
        matches.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CompeteDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1010L, next.getLongExtra("competeId", 0));
        assertEquals(2026, next.getIntExtra("seasonId", 0));

        // allMatchBtn must switch the pager to the compete tab and leave a sticky
        // GotoScheduleEvent. The video button must leave a sticky GotoVideoEvent.
        activity.findViewById(R.id.allMatchBtn).performClick();
        TestSupport.idle();
        assertEquals("赛事", activity.tabs.getTabAt(activity.pager.getCurrentItem()).getText());
        assertNotNull(EventBus.getDefault().getStickyEvent(GotoScheduleEvent.class));
        activity.findViewById(R.id.videoBtn).performClick();
        assertNotNull(EventBus.getDefault().getStickyEvent(GotoVideoEvent.class));
    }

    /** Without a support team: the next match and all latest finished ones, with their badges. */
    @Test
    public void recentMatchesOfAllClubsWithStatusBadges() {
        LinearLayout matches = start().findViewById(R.id.matchesLl);
        // rows and dividers: live 1010, then finished 1009, 1008, 1007
        assertEquals(7, matches.getChildCount());
        View live = matches.getChildAt(0);
        // A live row shows its status in timeTv and its minute in a visible matchTimeTv. A
        // finished row shows the score in timeTv and the finished label in matchTimeTv.
        assertEquals("进行中", text(live, R.id.timeTv));
        assertEquals("67'", text(live, R.id.matchTimeTv));
        assertEquals(View.VISIBLE, live.findViewById(R.id.matchTimeTv).getVisibility());
        View finished = matches.getChildAt(2);
        assertEquals("1 - 1", text(finished, R.id.timeTv));
        assertEquals("已结束", text(finished, R.id.matchTimeTv));
        assertEquals("利物浦", text(matches.getChildAt(4), R.id.guestTv));
    }

    /** With a support team: its next match (here at half-time) and its latest finished one. */
    @Test
    public void recentMatchesOfTheSupportTeam() {
        // The support team with id 5 is saved to preferences before start(), so the header takes
        // the team's name and the list narrows to that club.
        PlTeam team = new PlTeam();
        team.id = 5;
        team.name_cn = "曼联";
        PrefUtils.saveSupportTeam(BaseApplication.getBaseApplicationContext(), team);
        MainActivity activity = start();
        LinearLayout matches = activity.findViewById(R.id.matchesLl);
        assertEquals("曼联最近赛程", text(activity.getWindow().getDecorView(), R.id.teamTv));
        // The three children are two rows and one divider: the next match at index 0 and the
        // latest finished one at index 2.
        assertEquals(3, matches.getChildCount());
        assertEquals("半场", text(matches.getChildAt(0), R.id.matchTimeTv));
        assertEquals(View.VISIBLE, matches.getChildAt(0).findViewById(R.id.timeTagIv).getVisibility());
        assertEquals("热刺", text(matches.getChildAt(2), R.id.guestTv));
    }
}
