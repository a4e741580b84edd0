/*
 * Drives the launcher's MainActivity under Robolectric against a StubServer started for each test,
 * switches the main pager to the "排行" and "历史" tabs, and reads the leaderboards those pages
 * inflate. setUp starts the server before building the activity, then waits for the main tabs to
 * exist so every test can pick a tab by its title. Each page fragment is found in two hops: first
 * the host fragment in the activity's fragment manager, then the page in that host's child
 * fragment manager. board flattens each leaderboard into one string per row, so a whole board,
 * shared ranks included, is checked with a single assertEquals.
 */
package com.cymevio.pl.module_data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevio.pl.TestSupport;
import com.cymevio.pl.feature.main.MainActivity;
import com.cymevio.pl.module_data.compete_team.CompetePlayerActivity;
import com.cymevio.pl.module_data.event.DataEvent;
import com.cymevio.pl.module_data.history.HistoryPlayerViewFragment;
import com.cymevio.pl.module_data.history.HistoryTeamViewFragment;
import com.cymevio.pl.module_data.history.RecordViewFragment;
import com.cymevio.pl.module_data.rank.PlayerViewFragment;
import com.cymevio.pl.module_data.rank.RankViewFragment;
import com.cymevio.pl.module_data.rank.TeamViewFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 排行 and 历史 tabs of the launcher against the stand-in's leaderboards.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTabsTest {
    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The server must be running before the activity is built, so the activity's first
        // requests reach it.
        server = TestSupport.startServer();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The tab count stays zero until the pager's titles are set, and selectTab can only match
        // titles that exist.
        TestSupport.await(() -> tabs().getTabCount() > 0);
    }

    @After
    public void tearDown() {
        // Runs the activity through pause, stop and destroy, so the next test starts from a
        // freshly built launcher.
        controller.pause().stop().destroy();
    }

    private android.support.design.widget.TabLayout tabs() {
        return activity.findViewById(com.cymevio.pl.R.id.mainTabs);
    }

    /**
     * Titles must match exactly and the loop does not stop at the first match, so an unknown title
     * leaves the pager unchanged without failing. The idle call afterwards lets the chosen page
     * attach its fragments and start loading.
     */
    private void selectTab(String title) {
        for (int i = 0; i < tabs().getTabCount(); i++) {
            if (title.equals(String.valueOf(tabs().getTabAt(i).getText()))) {
                ((ViewPager) activity.findViewById(com.cymevio.pl.R.id.mainPager)).setCurrentItem(i);
            }
        }
        TestSupport.idle();
    }

    /**
     * Returns the first fragment that is an instance of cls, so a subclass also matches. When none
     * matches it throws an AssertionError naming the class, so the test fails at the lookup
     * instead of later on a null.
     */
    private <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getSimpleName());
    }

    private <T extends Fragment> T page(Class<? extends Fragment> host, Class<T> cls) {
        // The host must already be added to the activity, and the page must be in the host's child
        // manager; for example, page(RankViewFragment.class, PlayerViewFragment.class) finds the
        // players page of the rank tab.
        return fragment(fragment(activity.getSupportFragmentManager().getFragments(), host)
                .getChildFragmentManager().getFragments(), cls);
    }

    private static ViewGroup box(Fragment f, int id) {
        // getView is null until the fragment has created its view, so call this only after the
        // page has been shown.
        return f.getView().findViewById(id);
    }

    /** The texts of a leaderboard: per row the name, then the rank (rows after the first) and the value. */
    private static List<String> board(ViewGroup box) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < box.getChildCount(); i++) {
            View row = box.getChildAt(i);
            TextView name = row.findViewById(R.id.playerNameText);
            // A child with no name view is not a leaderboard row and is skipped.
            if (name == null) {
                continue;
            }
            TextView rank = row.findViewById(R.id.playerRankText);
            // The first row has no rank view and keeps its value in goalNumText, while later rows
            // keep it in playerGoalText. A first row therefore reads "name 12", and a row ranked 2
            // reads "name #2 9".
            TextView value = rank == null ? row.findViewById(R.id.goalNumText) : row.findViewById(R.id.playerGoalText);
            rows.add(name.getText() + (rank == null ? "" : " #" + rank.getText()) + " " + value.getText());
        }
        return rows;
    }

    private static TextView tabText(ViewGroup pagerHost, int position) {
        android.support.design.widget.TabLayout tabs = pagerHost.findViewById(R.id.tabHistoryLayout);
        // The tabs use custom views, so the text, its colour and its selected state are read from
        // itemTabData inside getCustomView rather than from the tab itself.
        return tabs.getTabAt(position).getCustomView().findViewById(R.id.itemTabData);
    }

    @Test
    public void rankTabShowsTheCurrentSeasonsLeadersForPlayersAndTeams() {
        selectTab("排行");
        PlayerViewFragment players = page(RankViewFragment.class, PlayerViewFragment.class);
        TeamViewFragment teams = page(RankViewFragment.class, TeamViewFragment.class);
        // The players' goals board and the teams' wins board fill separately, so the test waits
        // for both.
        TestSupport.await(() -> box(players, R.id.goalsFragmentPlayer).getChildCount() > 0
                && box(teams, R.id.winsFragmentTeam).getChildCount() > 0);

        ViewGroup rank = (ViewGroup) fragment(activity.getSupportFragmentManager().getFragments(), RankViewFragment.class).getView();
        assertEquals("球员", tabText(rank, 0).getText().toString());
        // "#ffffff" is the selected tab's text colour and "#333333" the unselected one.
        assertEquals(Color.parseColor("#ffffff"), tabText(rank, 0).getCurrentTextColor());
        assertTrue(tabText(rank, 0).isSelected());
        assertEquals(Color.parseColor("#333333"), tabText(rank, 1).getCurrentTextColor());

        // 2026/27: three per page, ties share a rank and keep id order
        ViewGroup goals = box(players, R.id.goalsFragmentPlayer);
        assertEquals("进球", ((TextView) goals.getChildAt(0).findViewById(R.id.statsFragmentPlayer)).getText().toString());
        // Two players tied on 9 both show #2 and stay in id order, and each board shows three
        // entries.
        assertEquals(List.of("阿莱克斯·沃德 12", "马特奥·里维拉 #2 9", "伊万·诺瓦克 #2 9"), board(goals));
        assertEquals(List.of("卢卡斯·贝尔 10"), board(box(players, R.id.assistFragmentPlayer)));
        assertEquals(List.of("阿莱克斯·沃德 60"), board(box(players, R.id.scoringFragmentPlayer)));
        assertEquals(List.of("丹尼尔·霍克 9"), board(box(players, R.id.cleanSheetFragmentPlayer)));
        assertEquals("失球", ((TextView) players.getView().findViewById(R.id.fumbleText)).getText().toString());
        assertEquals(View.GONE, players.getView().findViewById(R.id.noDataLay).getVisibility());
        // Team ranks carry on after a single holder: #2, then #3.
        assertEquals(List.of("阿森纳 15", "曼城 #2 13", "切尔西 #3 12"), board(box(teams, R.id.winsFragmentTeam)));

        // Clicking a row's playerFirstLay starts CompetePlayerActivity with that player's id as
        // the int extra "player_id".
        goals.getChildAt(1).findViewById(R.id.playerFirstLay).performClick();
        TestSupport.idle();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CompetePlayerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("player_id", 0));
    }

    @Test
    public void dataEventReloadsThePlayersPageUnlessOffline() {
        selectTab("排行");
        PlayerViewFragment players = page(RankViewFragment.class, PlayerViewFragment.class);
        ViewGroup goals = box(players, R.id.goalsFragmentPlayer);
        TestSupport.await(() -> goals.getChildCount() > 0);

        // Posting a DataEvent for another season shows a progress dialog at once. When the
        // response arrives the goals board is replaced and the dialog is dismissed.
        EventBus.getDefault().post(new DataEvent(2025, "2025"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.await(() -> board(goals).contains("阿莱克斯·沃德 20"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("阿莱克斯·沃德 20", "伊万·诺瓦克 #2 16", "马特奥·里维拉 #3 14"), board(goals));

        // a season without stats: every board is empty, none of the last season's cards stay
        EventBus.getDefault().post(new DataEvent(2024, "2024"));
        // For a season with no stats the noDataLay becomes visible and the goals box is emptied,
        // so no rows from the earlier season remain.
        TestSupport.await(() -> players.getView().findViewById(R.id.noDataLay).getVisibility() == View.VISIBLE);
        assertEquals(0, goals.getChildCount());

        // offline the event is dropped with the code's toast
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored after the offline step.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        EventBus.getDefault().post(new DataEvent(2026, ""));
        // Offline, the event only shows the toast; no new dialog opens, so the latest dialog is
        // still the dismissed one.
        assertEquals("提示网络未连接", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a failed request ends in onLoadError, which drops the progress bar
        shadowOf(cm).setActiveNetworkInfo(online);
        // Once the server stops, the next request fails: the dialog shows, is then dismissed on
        // the error path, and noDataLay stays visible.
        server.stop();
        EventBus.getDefault().post(new DataEvent(2026, ""));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, players.getView().findViewById(R.id.noDataLay).getVisibility());
    }

    @Test
    public void historyTabShowsAllTimeLeadersAndTabSelectionResetsThePagers() {
        selectTab("历史");
        HistoryPlayerViewFragment players = page(RecordViewFragment.class, HistoryPlayerViewFragment.class);
        HistoryTeamViewFragment teams = page(RecordViewFragment.class, HistoryTeamViewFragment.class);
        TestSupport.await(() -> box(players, R.id.goalsFragmentPlayer).getChildCount() > 0
                && box(teams, R.id.winsFragmentTeam).getChildCount() > 0);

        assertEquals(List.of("阿莱克斯·沃德 32", "伊万·诺瓦克 #2 25", "马特奥·里维拉 #3 23"),
                board(box(players, R.id.goalsFragmentPlayer)));
        // On the all-time team board, two teams level on 41 both show #1, and the next team shows
        // #3, so the ranks run 1, 1, 3.
        assertEquals(List.of("阿森纳 41", "曼城 #1 41", "切尔西 #3 36"), board(box(teams, R.id.winsFragmentTeam)));

        ViewPager record = fragment(activity.getSupportFragmentManager().getFragments(), RecordViewFragment.class)
                .getView().findViewById(R.id.contentHistoryVp);
        // The record pager is moved to its second page, then the test leaves and returns to "历史".
        // It must find the pager back at page 0, so selecting a main tab resets the inner pager.
        record.setCurrentItem(1);
        selectTab("排行");
        selectTab("历史");
        assertEquals(0, record.getCurrentItem());
    }
}
