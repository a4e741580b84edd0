/*
 * Hosts CompeteDataFragment for match 7 in a bare FragmentActivity and posts Render* events to the
 * default EventBus by hand, with no server involved. Each event is filled with entities built by
 * the local helpers: stat lists, match sides, meetings and table entries. The rows and text
 * helpers from CompeteDetailActivityTest read the rows of each section's card, and the assertions
 * check how the fragment matches stats by key, picks the head-to-head figures and meetings, and
 * divides season totals.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.entity.PlOverall;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.entity.TeamDetailData;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking.RankingTable.EntriesBean;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.entity.MatchHistory;
import com.cymevio.pl.module_main_compete.entity.MatchTeam;
import com.cymevio.pl.module_main_compete.event.RenderCurrentSeasonStatusEvent;
import com.cymevio.pl.module_main_compete.event.RenderHistoryMatchEvent;
import com.cymevio.pl.module_main_compete.event.RenderMatchStatEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import static com.cymevio.pl.module_main_compete.feature.competeDetail.CompeteDetailActivityTest.rows;
import static com.cymevio.pl.module_main_compete.feature.competeDetail.CompeteDetailActivityTest.text;
import static org.junit.Assert.assertEquals;

/**
 * The data fragment's rules, fed by the Render* events of its match (7) between clubs 1 (home) and 2.
 */
@RunWith(RobolectricTestRunner.class)
public class CompeteDataFragmentTest {
    private ActivityController<FragmentActivity> host;
    private CompeteDataFragment fragment;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = CompeteDataFragment.newInstance(7);
        // commitNow adds the fragment at once, so its views exist before the first event is
        // posted.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void tearDown() {
        host.destroy();
    }

    /**
     * Arguments alternate between a stat name and a Double value. A non-Double value throws
     * ClassCastException, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static TeamDetailData stats(Object... pairs) {
        TeamDetailData data = new TeamDetailData();
        data.stats = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            TeamDetailData.Stat stat = new TeamDetailData.Stat();
            stat.name = (String) pairs[i];
            stat.value = (Double) pairs[i + 1];
            data.stats.add(stat);
        }
        return data;
    }

    private static MatchTeam side(int club, int score, int wins, int homeWins) {
        MatchTeam side = new MatchTeam();
        side.team = new PlTeam();
        side.team.id = club;
        side.score = score;
        side.wins = wins;
        side.homeWins = homeWins;
        return side;
    }

    /**
     * The home club 1 scores id goals and club 2 scores none, so a meeting's score text "id - 0"
     * shows which meeting a row holds; for example, meeting(6) reads "6 - 0".
     */
    private static MatchDetail meeting(long id) {
        MatchDetail match = new MatchDetail();
        match.id = id;
        match.teams = Arrays.asList(side(1, (int) id, 0, 0), side(2, 0, 0, 0));
        match.kickoff = new MatchDetail.Kickoff();
        return match;
    }

    private static EntriesBean entry(int played, int goalsFor) {
        EntriesBean entry = new EntriesBean();
        entry.overall = new PlOverall();
        entry.overall.played = played;
        entry.overall.goalsFor = goalsFor;
        return entry;
    }

    @Test
    public void statsRowsAreFoundByKeyInAnyOrder() {
        // The two lists come in different orders and only the guest has total_pass. Rows are
        // matched by name, so the missing home value shows "0", whole values print without ".0"
        // (12), and fractional values keep their fraction (55.5).
        EventBus.getDefault().post(new RenderMatchStatEvent(7, stats("total_scoring_att", 12.0, "possession_percentage", 55.5),
                stats("possession_percentage", 44.5, "total_pass", 300.0, "total_scoring_att", 7.0)));
        TestSupport.idle();
        LinearLayout stats = rows(fragment.dataLl);
        assertEquals("55.5", text(stats.getChildAt(0), R.id.homeDataTv));
        assertEquals("12", text(stats.getChildAt(2), R.id.homeDataTv));
        assertEquals("7", text(stats.getChildAt(2), R.id.guestDataTv));
        assertEquals("0", text(stats.getChildAt(4), R.id.homeDataTv));
        assertEquals("300", text(stats.getChildAt(4), R.id.guestDataTv));
    }

    @Test
    public void headToHeadFollowsTheHomeClubAndLatestMeetingsAreAtMostThreeOthers() {
        MatchHistory history = new MatchHistory();
        // teamResults lists club 2 first, yet the home column still shows club 1's 1 win and the
        // guest column club 2's 3, with club 2's 2 home wins in the next row.
        history.teamResults = Arrays.asList(side(2, 0, 3, 2), side(1, 0, 1, 1));
        // The five meetings include match 7 itself. It is skipped, and only the next three, 6, 5
        // and 4, are shown, so meeting 3 is left out.
        history.fixtureResults = Arrays.asList(meeting(7), meeting(6), meeting(5), meeting(4), meeting(3));
        EventBus.getDefault().post(new RenderHistoryMatchEvent(7, history, 1, 2));
        TestSupport.idle();
        LinearLayout head = rows(fragment.historyLl);
        assertEquals("1", text(head.getChildAt(0), R.id.tvHomeStat));
        assertEquals("3", text(head.getChildAt(0), R.id.tvGuestStat));
        assertEquals("2", text(head.getChildAt(1), R.id.guestDataTv));
        LinearLayout latest = rows(fragment.latestLl);
        assertEquals(3, latest.getChildCount());
        assertEquals("6 - 0", text(latest.getChildAt(0), R.id.scoreTv));
        assertEquals("4 - 0", text(latest.getChildAt(2), R.id.scoreTv));

        history.fixtureResults = Arrays.asList(meeting(7));
        EventBus.getDefault().post(new RenderHistoryMatchEvent(7, history, 1, 2));
        // When the only meeting left is the current match, the latest-meetings section is hidden.
        assertEquals(View.GONE, fragment.latestLl.getVisibility());
    }

    @Test
    public void seasonAveragesGuardEachSidesOwnPlayedCount() {
        // The home side has played 0 games and shows "0.00" instead of dividing by zero, while the
        // guest's 3 goals over 2 games give 1.5.
        EventBus.getDefault().post(new RenderCurrentSeasonStatusEvent(7, entry(0, 0), entry(2, 3)));
        TestSupport.idle();
        LinearLayout season = rows(fragment.thisSeasonLl);
        // The season section has six rows, and the fifth (index 4) holds goals per game.
        assertEquals(6, season.getChildCount());
        assertEquals("0.00", text(season.getChildAt(4), R.id.homeDataTv));
        assertEquals("1.5", text(season.getChildAt(4), R.id.guestDataTv));
    }
}
