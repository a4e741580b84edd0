/*
 * Shows a match's comparison tab, built from data that arrives as EventBus events rather than
 * through the view callbacks. onAttach reads the match id from the arguments, creates the
 * presenter, loads the stat key array and registers for events. onViewCreated announces the view,
 * and onActivityCreated calls presenter.getCompeteDataById(). Four main-thread subscribers drop
 * events whose competeId differs from this fragment's. Each remaining event switches the state
 * view to content and rebuilds one section: match stats, head-to-head record, latest fixtures,
 * recent form or season table. Each section clears its container, inflates a holder layout and
 * appends one row per item emitted by an RxJava Observable.
 */
package com.cymevio.pl.module_main_compete.feature.competeDetail;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kennyc.view.MultiStateView;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BaseFragment;
import com.cymevio.pl.lib_core.entity.TeamDetailData;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.DecimalCalculate;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.entity.MatchHistory;
import com.cymevio.pl.module_main_compete.entity.MatchTeam;
import com.cymevio.pl.module_main_compete.entity.RecentMatches;
import com.cymevio.pl.module_main_compete.event.FragmentViewCreatedEvent;
import com.cymevio.pl.module_main_compete.event.RenderCurrentSeasonStatusEvent;
import com.cymevio.pl.module_main_compete.event.RenderHistoryMatchEvent;
import com.cymevio.pl.module_main_compete.event.RenderMatchStatEvent;
import com.cymevio.pl.module_main_compete.event.RenderRencentGamesEvent;
import com.cymevio.pl.module_main_compete.feature.competeDetail.presenter.CompeteDataPresenter;
import com.cymevio.pl.module_main_compete.feature.competeDetail.view.CompeteDataView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompeteDataFragment extends BaseFragment implements CompeteDataView {

    /**
     * Created once in onAttach and released in onDestroy; the stats section reads values through
     * it and skips a row while it is null.
     */
    private CompeteDataPresenter presenter;
    /**
     * Set from the arguments in onAttach, or -1 when the key is missing. Every event handler
     * compares event.competeId with it, so events for any other match are ignored.
     */
    private long competeId;

    @BindView(R.id.multiState)
    MultiStateView multiState;

    /**
     * Stat keys from a string-array resource, read in onAttach. Index i is the key looked up for
     * row i of renderDataView, so the array needs at least nine entries (indexes 0 to 8).
     */
    String[] matchDataItems;

    /**
     * Container for the match stats section; renderDataView empties it and adds one freshly
     * inflated holder.
     */
    @BindView(R.id.dataLl)
    LinearLayout dataLl;

    /**
     * Container for the head-to-head record built by renderHistoryMatchView.
     */
    @BindView(R.id.historyLl)
    LinearLayout historyLl;

    /**
     * Container for the latest fixtures list; renderLatestPlayed may also hide it when the only
     * fixture is the current match.
     */
    @BindView(R.id.latestLl)
    LinearLayout latestLl;

    /**
     * Container for the side-by-side recent form rows built by renderRecentGames.
     */
    @BindView(R.id.recentPerformLl)
    LinearLayout recentPerformLl;

    /**
     * Container for the season table comparison built by renderCurrentSeasonStatus.
     */
    @BindView(R.id.thisSeasonLl)
    LinearLayout thisSeasonLl;


    @Override
    protected int setLayoutResId() {
        // Layout resource handed to BaseFragment for this fragment's view.
        return R.layout.fragment_compete_data;
    }

    /**
     * Puts the id in the arguments Bundle instead of a constructor, so the framework restores it
     * when it recreates the fragment; onAttach reads it back under the same "competeId" key.
     */
    public static CompeteDataFragment newInstance(long competeId) {
        Bundle args = new Bundle();
        args.putLong("competeId", competeId);
        CompeteDataFragment fragment = new CompeteDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The field persists on this instance, so an earlier presenter is kept if onAttach runs
        // again.
        if (presenter == null) {
            presenter = new CompeteDataPresenter(this);
        }
        // Falls back to -1 when the argument is absent.
        competeId = getArguments().getLong("competeId", -1);
        // Loaded before registering below, so the key array is ready when the first stats event
        // arrives.
        matchDataItems = getResources().getStringArray(R.array.compete_match_data_english);
        // Paired with the unregister call in onDestroy. From here on, the @Subscribe methods
        // receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Posts the created view to other subscribers with the value 0 passed unchanged.
        EventBus.getDefault().post(new FragmentViewCreatedEvent(view, 0));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onAttach has created the presenter. Results come back through the Render*
        // events handled at the bottom, not through onGetCompeteData.
        presenter.getCompeteDataById();
    }

    @Override
    public void onGetCompeteData() {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void toastInfo(String info) {

    }

    @Override
    public void onDestroy() {
        // The presenter is released before event registration ends. The null check covers the case
        // where onAttach never created it.
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds nine rows, each showing one statistic for the home and guest teams side by side,
     * under a single holder in dataLl.
     */
    public void renderDataView(TeamDetailData homeTeamData, TeamDetailData guestTeamData) {
        // Returning before dataLl is cleared leaves whatever an earlier call drew in place.
        if (homeTeamData == null || guestTeamData == null) {
            return;
        }
        if (homeTeamData.stats == null || guestTeamData.stats == null) {
            return;
        }
        // Clearing first makes a repeated event replace the section instead of appending a second
        // holder.
        if (dataLl != null)
            dataLl.removeAllViews();
        // Inflated with a null root, so the holder's root layout attributes take effect only once
        // it is added to dataLl.
        View dataView = LayoutInflater.from(BaseApplication.getBaseApplicationContext())
                .inflate(R.layout.item_compete_performace_holder, null, false);
        // Holder that each stat row is appended to.
        LinearLayout contentLl = dataView.findViewById(R.id.contentLl);
        if (contentLl != null)
            contentLl.removeAllViews();
        Observable.range(0, 9)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(row -> {
                    // Skips building this row when the key array or the presenter is missing.
                    if (matchDataItems == null || presenter == null) {
                        return;
                    }
                    // A new row view is inflated for every index; nothing is reused between rows.
                    View itemView = LayoutInflater.from(BaseApplication.getBaseApplicationContext())
                            .inflate(R.layout.item_compete_data_item, null, false);
                    TextView homeDataTv = itemView.findViewById(R.id.homeDataTv);
                    TextView guestDataTv = itemView.findViewById(R.id.guestDataTv);
                    TextView dataTypeTv = itemView.findViewById(R.id.dataTypeTv);

                    // Row i looks up matchDataItems[i] in both teams' stats and passes a fixed
                    // label. This label is one of the three that setDataText leaves untouched,
                    // while the labels of rows 1 to 8 make setDataText truncate the values to
                    // whole numbers.
                    if (row == 0) { // 控球率
                        setDataText(homeDataTv, guestDataTv, dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[0], homeTeamData.stats),
                                presenter.getMatchDataByKey(matchDataItems[0], guestTeamData.stats),
                                "控球率");
                    } else if (row == 1) { // 射正
                        setDataText(homeDataTv, guestDataTv, dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[1], homeTeamData.stats),
                                presenter.getMatchDataByKey(matchDataItems[1], guestTeamData.stats),
                                "射正");
                    } else if (row == 2) { // 射门
                        setDataText(homeDataTv, guestDataTv, dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[2], homeTeamData.stats),
                                presenter.getMatchDataByKey(matchDataItems[2], guestTeamData.stats),
                                "射门");
                    } else if (row == 3) { // 触球
                        setDataText(homeDataTv, guestDataTv, dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[3], homeTeamData.stats),
                                presenter.getMatchDataByKey(matchDataItems[3], guestTeamData.stats),
                                "触球");
                    } else if (row == 4) { // 传球
                        setDataText(homeDataTv, guestDataTv, dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[4], homeTeamData.stats),
                                presenter.getMatchDataByKey(matchDataItems[4], guestTeamData.stats),
                                "传球");
                    } else if (row == 5) { // 抢断
                        setDataText(homeDataTv, guestDataTv, dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[5], homeTeamData.stats),
                                presenter.getMatchDataByKey(matchDataItems[5], guestTeamData.stats),
                                "抢断");
                    } else if (row == 6) { // 解围
                        setDataText(homeDataTv, guestDataTv, dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[6], homeTeamData.stats),
                                presenter.getMatchDataByKey(matchDataItems[6], guestTeamData.stats),
                                "解围");
                    } else if (row == 7) { // 角球
                        setDataText(homeDataTv, guestDataTv, dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[7], homeTeamData.stats),
                                presenter.getMatchDataByKey(matchDataItems[7], guestTeamData.stats),
                                "角球");
                    } else if (row == 8) { // 越位
                        setDataText(homeDataTv, guestDataTv, dataTypeTv,
                                presenter.getMatchDataByKey(matchDataItems[8], homeTeamData.stats),
                                presenter.getMatchDataByKey(matchDataItems[8], guestTeamData.stats),
                                "越位");
                    }


                    // Added in emission order, so the on-screen order matches the row indexes 0 to
                    // 8.
                    contentLl.addView(itemView);
                }, throwable -> {

                });

        // Attaches the holder now; its rows arrive through the main-thread queue afterwards.
        dataLl.addView(dataView);
    }

    /**
     * Draws the head-to-head record: one comparison row with draws, matches played and win bars,
     * then one row of home wins and one row of away wins.
     */
    public void renderHistoryMatchView(MatchHistory matchHistory, int homeClubId, int guestClubId) {
        // Needs at least two team entries. matchHistory itself is dereferenced without a check,
        // and the event handler rejects a null value before calling.
        if (matchHistory.teamResults == null || matchHistory.teamResults.size() < 2) {
            return;
        }

        if (historyLl != null)
            historyLl.removeAllViews();
        View dataView = LayoutInflater.from(BaseApplication.getBaseApplicationContext())
                .inflate(R.layout.item_compete_performace_holder, null, false);
        LinearLayout contentLl = dataView.findViewById(R.id.contentLl);
        // Section header label for the head-to-head block.
        TextView dataTypeTv = dataView.findViewById(R.id.dataTypeTv);
        dataTypeTv.setText("交锋战绩");
        if (contentLl != null)
            contentLl.removeAllViews();
        // Emits three rows: 0 is the comparison bars, 1 is home wins, 2 is away wins.
        Observable.range(0, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(row -> {
                    // Both teams are resolved again for every emitted row. If the list access
                    // throws, both stay null and the row falls back to layout defaults.
                    MatchTeam homeTeam = null;
                    MatchTeam guestTeam = null;
                    try {
                        List<MatchTeam> matchTeams = matchHistory.teamResults;
                        // The entry whose team id equals homeClubId becomes homeTeam. When index 0
                        // does not match, index 1 is taken as home without being checked.
                        if (matchTeams.get(0).team.id == homeClubId) {
                            homeTeam = matchTeams.get(0);
                            guestTeam = matchTeams.get(1);
                        } else {
                            homeTeam = matchTeams.get(1);
                            guestTeam = matchTeams.get(0);
                        }
                    } catch (IndexOutOfBoundsException ie) {

                    } catch (NullPointerException e) {

                    }

                    // The bold font is loaded once per row and applied to the row's number views.
                    Typeface bold = ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(),
                            R.font.pl_bold);
                    if (row == 0) {
                        View compareView = LayoutInflater.from(BaseApplication.getBaseApplicationContext())
                                .inflate(R.layout.item_compete_compare, null, false);

                        TextView tvCompareName = compareView.findViewById(R.id.tvCompareName);
                        TextView tvHomeStat = compareView.findViewById(R.id.tvHomeStat);
                        TextView tvGuestStat = compareView.findViewById(R.id.tvGuestStat);
                        TextView drawTv = compareView.findViewById(R.id.drawTv);


                        ProgressBar pbGuestStat = compareView.findViewById(R.id.pbGuestStat);
                        ProgressBar pbHomeStat = compareView.findViewById(R.id.pbHomeStat);

                        // Concatenating with "" turns the int into text, because setText(int)
                        // would treat the value as a string resource id.
                        drawTv.setText("" + matchHistory.draws);

                        // The name view shows the count of matches played, not a name.
                        tvCompareName.setText("" + matchHistory.matchesPlayed);

                        // Both bars share matchesPlayed as their maximum, so progress reads as
                        // wins out of games played. For example, 4 wins in 10 games fills 40% of
                        // the bar.
                        pbGuestStat.setMax(matchHistory.matchesPlayed);
                        pbHomeStat.setMax(matchHistory.matchesPlayed);

                        // Secondary progress equals the maximum, so each bar's secondary layer
                        // always spans the full width behind the wins.
                        pbGuestStat.setSecondaryProgress(matchHistory.matchesPlayed);
                        pbHomeStat.setSecondaryProgress(matchHistory.matchesPlayed);

                        // Display order depends on which resolved entry carries which club id. If
                        // the teams are unresolved or neither id matches, the bars and counts keep
                        // their layout defaults.
                        if (homeTeam == null || guestTeam == null || guestTeam.team == null) {

                        } else if (guestTeam.team.id == homeClubId) {
                            // Branch where the guest entry carries the home club id: the two
                            // teams' wins are shown crossed over, with guestTeam's wins on the
                            // home count and homeTeam's on the guest count.
                            pbGuestStat.setProgress(homeTeam.wins);
                            pbHomeStat.setProgress(guestTeam.wins);
                            tvHomeStat.setText("" + guestTeam.wins);
                            tvGuestStat.setText("" + homeTeam.wins);
                        } else if (guestTeam.team.id == guestClubId) {
                            // Usual case: each side's wins go to its own bar and count. With 6
                            // home wins, 3 guest wins and 10 played, the home bar is 60% full and
                            // the guest bar 30%.
                            pbGuestStat.setProgress(guestTeam.wins);
                            pbHomeStat.setProgress(homeTeam.wins);
                            tvHomeStat.setText("" + homeTeam.wins);
                            tvGuestStat.setText("" + guestTeam.wins);
                        }

                        // The bold font is applied whether or not the teams resolved.
                        tvCompareName.setTypeface(bold);
                        tvHomeStat.setTypeface(bold);
                        tvGuestStat.setTypeface(bold);
                        drawTv.setTypeface(bold);

                        // Row 0 adds its comparison view and returns, so the generic data row
                        // below is built only for rows 1 and 2.
                        contentLl.addView(compareView);
                        return;
                    }
                    // Rows 1 and 2 use the two-value data row layout.
                    View itemView = LayoutInflater.from(BaseApplication.getBaseApplicationContext())
                            .inflate(R.layout.item_compete_data_item, null, false);
                    TextView homeDataTv = itemView.findViewById(R.id.homeDataTv);
                    TextView guestDataTv = itemView.findViewById(R.id.guestDataTv);
                    TextView itemTypeTv = itemView.findViewById(R.id.dataTypeTv);

                    // Unresolved teams still produce an added row, showing only the layout's
                    // default texts.
                    if (homeTeam == null || guestTeam == null) {

                    } else {
                        // Row 1 compares homeWins and row 2 compares awayWins. The values are
                        // ints, so setDataText's parse and truncate leaves them as they are ("3"
                        // becomes 3.0 and then "3").
                        if (row == 1) {
                            // 主胜
                            setDataText(homeDataTv, guestDataTv, itemTypeTv, "" + homeTeam.homeWins, "" + guestTeam.homeWins,
                                    "主胜");
                        } else if (row == 2) {
                            // 客胜
                            setDataText(homeDataTv, guestDataTv, itemTypeTv, "" + homeTeam.awayWins, "" + guestTeam.awayWins,
                                    "客胜");
                        }
                    }

                    // Only the two value views get the bold font; the label keeps the layout's
                    // font.
                    homeDataTv.setTypeface(bold);
                    guestDataTv.setTypeface(bold);

                    contentLl.addView(itemView);
                }, throwable -> {

                });

        // Attaches the holder; the three rows follow through the main-thread queue.
        historyLl.addView(dataView);
    }

    /**
     * Lists up to three fixtures between the two clubs, other than this match, as score rows.
     * Tapping a row opens that fixture's detail screen.
     */
    public void renderLatestPlayed(MatchHistory matchHistory, int homeClubId,
                                   int guestClubId, long competeId) {
        // Nothing to show: returns without touching latestLl, so earlier content stays.
        if (matchHistory == null || matchHistory.fixtureResults == null || matchHistory.fixtureResults.size() == 0) {
            return;
        }
        // When the only fixture is the current match, there is nothing else to list, so the whole
        // section is hidden.
        if (matchHistory.fixtureResults.size() == 1 && matchHistory.fixtureResults.get(0).id == competeId) {
            latestLl.setVisibility(View.GONE);
            return;
        }

        if (latestLl != null)
            latestLl.removeAllViews();
        View dataView = LayoutInflater.from(BaseApplication.getBaseApplicationContext())
                .inflate(R.layout.item_compete_performace_holder, null, false);
        LinearLayout contentLl = dataView.findViewById(R.id.contentLl);
        // Section header label for the latest fixtures block.
        TextView dataTypeTv = dataView.findViewById(R.id.dataTypeTv);
        dataTypeTv.setText("最近交锋");
        if (contentLl != null)
            contentLl.removeAllViews();

        // at most three fixtures, skipping the current one
        AtomicInteger count = new AtomicInteger();
        // A counter the filter lambda can change is needed, because a lambda cannot assign a local
        // variable. The filter runs in list order on the subscribing thread. For fixtures
        // [current, A, B, C, D], A, B and C pass and D fails because the count has reached 3.
        Observable.fromIterable(matchHistory.fixtureResults)
                .filter(fixtureResultsBean -> {
                    // The counter only increases for accepted fixtures, so skipping the current
                    // match does not use up one of the three places.
                    if (fixtureResultsBean.id != competeId && count.get() < 3) {
                        count.addAndGet(1);
                        return true;
                    } else {
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detail -> {
                    // Covers the whole row. A fixture with fewer than two teams or a missing
                    // nested field throws before addView, so that fixture is left out and the
                    // others still render.
                    try {
                        MatchTeam homeTeam;
                        MatchTeam guestTeam;
                        List<MatchTeam> matchTeams = detail.teams;
                        // Teams are taken in list order, index 0 on the left and index 1 on the
                        // right, with no club id matching here.
                        homeTeam = matchTeams.get(0);
                        guestTeam = matchTeams.get(1);
                        View scoreView = LayoutInflater.from(BaseApplication.getBaseApplicationContext())
                                .inflate(R.layout.item_compete_history, null, false);
                        TextView timeTv = scoreView.findViewById(R.id.timeTv);
                        TextView scoreTv = scoreView.findViewById(R.id.scoreTv);
                        TextView homeTv = scoreView.findViewById(R.id.homeTv);
                        TextView guestTv = scoreView.findViewById(R.id.guestTv);
                        ImageView guestIv = scoreView.findViewById(R.id.guestIv);
                        ImageView homeIv = scoreView.findViewById(R.id.homeIv);

                        // Each fixture row loads both fonts again: light for the time and bold for
                        // the score.
                        timeTv.setTypeface(ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(),
                                R.font.pl_light));

                        scoreTv.setTypeface(ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(),
                                R.font.pl_bold));

                        // Reads as "home - guest", for example "2 - 1".
                        scoreTv.setText(homeTeam.score + " - " + guestTeam.score);
                        homeTv.setText("" + homeTeam.team.name_cn);
                        guestTv.setText("" + guestTeam.team.name_cn);

                        // TextUtils.isEmpty is true for both null and "", and either case shows
                        // the launcher icon instead of loading a logo.
                        if (!TextUtils.isEmpty(homeTeam.team.team_logo)) {
                            ImageLoader.getInstance().load(homeTeam.team.team_logo).into(homeIv);
                        } else {
                            homeIv.setImageResource(R.mipmap.ic_launcher);
                        }

                        if (!TextUtils.isEmpty(guestTeam.team.team_logo)) {
                            ImageLoader.getInstance().load(guestTeam.team.team_logo).into(guestIv);
                        } else {
                            guestIv.setImageResource(R.mipmap.ic_launcher);
                        }

                        // Date text followed by a space and the weekday text, both derived from
                        // the same kickoff millis.
                        timeTv.setText(TimeHelper.getFormattedTimeForDate(detail.kickoff.millis) + " "
                                + TimeHelper.formatStringToWeek(detail.kickoff.millis));

                        // The listener keeps this fixture's detail and reads its id and season id
                        // when the row is tapped. greenChannel skips ARouter's interceptors for
                        // this navigation.
                        scoreView.setOnClickListener(v -> {
                            ARouter.getInstance()
                                    .build("/compete/competeDetailAct")
                                    .withLong("competeId", detail.id)
                                    .withInt("seasonId", detail.gameweek.compSeason.idX)
                                    .greenChannel()
                                    .navigation();
                        });
                        // Added in filter order, so rows keep the order of fixtureResults.
                        contentLl.addView(scoreView);
                    } catch (IndexOutOfBoundsException ie) {

                    } catch (NullPointerException e) {

                    }

                });

        // Attaches the holder; the fixture rows follow through the main-thread queue.
        latestLl.addView(dataView);
    }

    /**
     * Shows each club's recent matches side by side. Row i pairs the home club's i-th match with
     * the guest club's i-th match and shows the score, opponent name, opponent logo and a result
     * icon.
     */
    public void renderRecentGames(RecentMatches recentMatches, int homeClubId, int guestClubId) {
        // Only the two lists are checked here; the event handler has already rejected a null
        // recentMatches.
        if (recentMatches.guestTeamMatches == null || recentMatches.homeTeamMatches == null) {
            return;
        }

        if (recentPerformLl != null)
            recentPerformLl.removeAllViews();
        View dataView = LayoutInflater.from(BaseApplication.getBaseApplicationContext())
                .inflate(R.layout.item_compete_performace_holder, null, false);
        LinearLayout contentLl = dataView.findViewById(R.id.contentLl);
        TextView dataTypeTv = dataView.findViewById(R.id.dataTypeTv);
        // Section header label for the recent form block.
        dataTypeTv.setText("近期表现");
        if (contentLl != null)
            contentLl.removeAllViews();

        List<MatchDetail> homeTeamMatches = recentMatches.homeTeamMatches;
        List<MatchDetail> guestTeamMatches = recentMatches.guestTeamMatches;
        // Takes the shorter list's length, so lists of 5 and 3 give 3 rows and the extra matches
        // are not shown.
        int size = homeTeamMatches.size() <= guestTeamMatches.size() ? homeTeamMatches.size() : guestTeamMatches.size();

        Observable.range(0, size)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(row -> {
                    View performView = LayoutInflater.from(BaseApplication.getBaseApplicationContext())
                            .inflate(R.layout.item_compete_performace, null, false);

                    ImageView homeResultIv = performView.findViewById(R.id.homeResultIv);
                    ImageView homeClubIv = performView.findViewById(R.id.homeClubIv);

                    ImageView guestResultIv = performView.findViewById(R.id.guestResultIv);
                    ImageView guestClubIv = performView.findViewById(R.id.guestClubIv);

                    TextView homeClubScore = performView.findViewById(R.id.homeClubScore);
                    TextView guestClubScore = performView.findViewById(R.id.guestClubScore);

                    // row is always below both list sizes, because range stops at the shorter
                    // length.
                    MatchDetail recentMatch = homeTeamMatches.get(row);
                    MatchDetail recentMatchGuest = guestTeamMatches.get(row);

                    List<MatchTeam> homeMatchTeams = recentMatch.teams;
                    List<MatchTeam> guestMatchTeams = recentMatchGuest.teams;
                    MatchTeam homeTeam = null;
                    MatchTeam homeOpponent = null;
                    MatchTeam guestTeam = null;
                    MatchTeam guestOpponent = null;
                    // The entry whose id equals homeClubId is the club and the other entry is its
                    // opponent. If index 0 does not match, index 1 is taken as the club without
                    // being checked.
                    if (homeClubId == homeMatchTeams.get(0).team.id) {
                        homeTeam = homeMatchTeams.get(0);
                        homeOpponent = homeMatchTeams.get(1);
                    } else {
                        homeTeam = homeMatchTeams.get(1);
                        homeOpponent = homeMatchTeams.get(0);
                    }

                    // Same resolution for the guest club's match, keyed by guestClubId.
                    if (guestClubId == guestMatchTeams.get(0).team.id) {
                        guestTeam = guestMatchTeams.get(0);
                        guestOpponent = guestMatchTeams.get(1);
                    } else {
                        guestTeam = guestMatchTeams.get(1);
                        guestOpponent = guestMatchTeams.get(0);
                    }

                    // Light font loaded per row for the two score lines.
                    Typeface light = ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(),
                            R.font.pl_light);

                    homeClubScore.setTypeface(light);
                    guestClubScore.setTypeface(light);

                    // Reads as "club score - opponent score opponent name", for example 2 and 0
                    // against a named side gives "2 - 0 " followed by the name.
                    homeClubScore.setText(homeTeam.score + " - " + homeOpponent.score + " " + homeOpponent.team.name_cn);
                    guestClubScore.setText(guestTeam.score + " - " + guestOpponent.score + " " + guestOpponent.team.name_cn);

                    // The logo shown is the opponent's, since the row already belongs to one club;
                    // an empty or null logo falls back to the launcher icon.
                    if (!TextUtils.isEmpty(homeOpponent.team.team_logo)) {
                        ImageLoader.getInstance().load(homeOpponent.team.team_logo).into(homeClubIv);
                    } else {
                        homeClubIv.setImageResource(R.mipmap.ic_launcher);
                    }

                    if (!TextUtils.isEmpty(guestOpponent.team.team_logo)) {
                        ImageLoader.getInstance().load(guestOpponent.team.team_logo).into(guestClubIv);
                    } else {
                        guestClubIv.setImageResource(R.mipmap.ic_launcher);
                    }

                    // A result icon is set only for status "C"; any other status leaves the
                    // layout's default image. The result compares the club's score with its
                    // opponent's: higher is a win, equal is a draw, lower is a loss.
                    if (recentMatch.status.equals("C")) {
                        if (homeTeam.score > homeOpponent.score) { // 胜利
                            homeResultIv.setImageResource(R.drawable.ic_match_win);
                        } else if (homeTeam.score == homeOpponent.score) { // 平
                            homeResultIv.setImageResource(R.drawable.ic_match_draw);
                        } else { // 输溜子了
                            homeResultIv.setImageResource(R.drawable.ic_match_lose);
                        }
                    }

                    // Same result rule for the guest club's match, which is checked on its own
                    // status.
                    if (recentMatchGuest.status.equals("C")) {
                        if (guestTeam.score > guestOpponent.score) { // 胜利
                            guestResultIv.setImageResource(R.drawable.ic_match_win);
                        } else if (guestTeam.score == guestOpponent.score) { // 平
                            guestResultIv.setImageResource(R.drawable.ic_match_draw);
                        } else { // 输溜子了
                            guestResultIv.setImageResource(R.drawable.ic_match_lose);
                        }
                    }

                    // One row per index, in order.
                    contentLl.addView(performView);
                }, throwable -> {

                });

        // Attaches the holder; the rows follow through the main-thread queue.
        recentPerformLl.addView(dataView);
    }

    /**
     * Compares the two clubs' league table entries over six rows: position, won, drawn, lost, and
     * goals for and against per game.
     */
    public void renderCurrentSeasonStatus(CompeteRanking.RankingTable.EntriesBean homeTeamStatus,
                                          CompeteRanking.RankingTable.EntriesBean guestTeamStatus) {
        // Both entries are required; returning here leaves any earlier table in place.
        if (homeTeamStatus == null || guestTeamStatus == null) {
            return;
        }

        if (thisSeasonLl != null)
            thisSeasonLl.removeAllViews();
        View dataView = LayoutInflater.from(BaseApplication.getBaseApplicationContext())
                .inflate(R.layout.item_compete_performace_holder, null, false);
        LinearLayout contentLl = dataView.findViewById(R.id.contentLl);
        TextView dataTypeTv = dataView.findViewById(R.id.dataTypeTv);
        // Section header label for the season table block.
        dataTypeTv.setText("本赛季战绩");
        if (contentLl != null)
            contentLl.removeAllViews();

        // Emits six rows matching the index legend inside the subscriber.
        Observable.range(0, 6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(row -> {

                    View itemView = LayoutInflater.from(BaseApplication.getBaseApplicationContext())
                            .inflate(R.layout.item_compete_data_item, null, false);
                    TextView homeDataTv = itemView.findViewById(R.id.homeDataTv);
                    TextView guestDataTv = itemView.findViewById(R.id.guestDataTv);
                    TextView itemTypeTv = itemView.findViewById(R.id.dataTypeTv);

                    // Loaded per row; only the two value views use it.
                    Typeface bold = ResourcesCompat.getFont(BaseApplication.getBaseApplicationContext(),
                            R.font.pl_bold);

                    homeDataTv.setTypeface(bold);
                    guestDataTv.setTypeface(bold);

                    // 0 - 排名 1 - 胜  2 - 平 3-负 4-场均进球 5-场均失球

                    if (row == 0) {
                        // Ranking
                        setDataText(homeDataTv, guestDataTv, itemTypeTv, "" + homeTeamStatus.position, "" + guestTeamStatus.position, "排名");
                    } else if (row == 1) {
                        // Won
                        setDataText(homeDataTv, guestDataTv, itemTypeTv, "" + homeTeamStatus.overall.won, "" + guestTeamStatus.overall.won, "胜");
                    } else if (row == 2) {
                        // Draw
                        setDataText(homeDataTv, guestDataTv, itemTypeTv, "" + homeTeamStatus.overall.drawn, "" + guestTeamStatus.overall.drawn, "平");
                    } else if (row == 3) {
                        // Lost
                        setDataText(homeDataTv, guestDataTv, itemTypeTv, "" + homeTeamStatus.overall.lost, "" + guestTeamStatus.overall.lost, "负");
                    } else if (row == 4) {
                        // 场均进球
                        String homeAverage = "0.00";
                        String guestAverage = "0.00";
                        // Averages default to "0.00", and each side divides only when its own
                        // played count is non-zero. The computed values pass through setDataText
                        // unchanged, because this label is one of the three not truncated to an
                        // int.
                        if (homeTeamStatus.overall.played != 0) {
                            // Whatever div returns is concatenated into text unchanged; the played
                            // check above keeps the division from using a zero divisor.
                            homeAverage = "" + DecimalCalculate.div(homeTeamStatus.overall.goalsFor, homeTeamStatus.overall.played);
                        }
                        if (guestTeamStatus.overall.played != 0) {
                            guestAverage = "" + DecimalCalculate.div(guestTeamStatus.overall.goalsFor, guestTeamStatus.overall.played);
                        }
                        setDataText(homeDataTv, guestDataTv, itemTypeTv, homeAverage, guestAverage, "场均进球");
                    } else if (row == 5) {
                        // 场均丢球
                        String homeAverage = "0.00";
                        String guestAverage = "0.00";
                        // Same guard for goals conceded, so a club with no games played shows
                        // "0.00".
                        if (homeTeamStatus.overall.played != 0) {
                            homeAverage = "" + DecimalCalculate.div(homeTeamStatus.overall.goalsAgainst, homeTeamStatus.overall.played);
                        }
                        if (guestTeamStatus.overall.played != 0) {
                            guestAverage = "" + DecimalCalculate.div(guestTeamStatus.overall.goalsAgainst, guestTeamStatus.overall.played);
                        }
                        setDataText(homeDataTv, guestDataTv, itemTypeTv, homeAverage, guestAverage, "场均丢球");
                    }

                    // Row order follows the emitted index.
                    contentLl.addView(itemView);
                }, throwable -> {

                });

        // Attaches the holder; the six rows follow through the main-thread queue.
        thisSeasonLl.addView(dataView);
    }

    /**
     * Writes a row's two values and its label. For every label except the three exempt ones, each
     * value is parsed as a double and cast to int, so "12.0" shows "12" and "7.8" shows "7". The
     * exempt labels, and an empty or null label, show the values exactly as passed.
     */
    private void setDataText(TextView homeDataTv, TextView guestDataTv, TextView dataTypeTv,
                             String homeData, String guestData, String dataType) {
        // TextUtils.isEmpty covers both null and "", so an empty label takes the pass-through
        // branch.
        if (!TextUtils.isEmpty(dataType) && !(dataType.equals("控球率") || dataType.equals("场均进球") || dataType.equals("场均丢球"))) {
            try {
                // Guest is written before home. If only the home value fails to parse, the guest
                // view shows its new value and the home view keeps its old text. A null value
                // makes parseDouble throw, and the exception is caught here.
                guestDataTv.setText("" + (int) Double.parseDouble(guestData));
                homeDataTv.setText("" + (int) Double.parseDouble(homeData));
            } catch (Exception e) {

            }
        } else {
            homeDataTv.setText(homeData);
            guestDataTv.setText(guestData);
        }
        // The label is set in both branches, even when parsing failed.
        dataTypeTv.setText(dataType);
    }

    private void changeToContentView() {
        // setViewState is only called when the view is not already showing content, so repeated
        // events do not reset it. Each handler calls this first, so the first matching event
        // reveals the content.
        if (multiState != null && multiState.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
            multiState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * MAIN thread mode makes EventBus deliver on the main thread, which the view work in the
     * render methods requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RenderMatchStatEvent event) {
        // The stats null checks repeat those in renderDataView, so an incomplete event does not
        // switch the view to content.
        if (event == null || event.guestTeamData == null || event.homeTeamData == null)
            return;
        if (event.homeTeamData.stats == null || event.guestTeamData.stats == null)
            return;
        // Only events for this fragment's match are drawn.
        if (event.competeId == competeId) {
            changeToContentView();
            renderDataView(event.homeTeamData, event.guestTeamData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RenderHistoryMatchEvent event) {
        if (event == null || event.matchHistory == null)
            return;
        // One history event feeds two sections, the record and the latest fixtures, using the same
        // matchHistory.
        if (event.competeId == competeId) {
            changeToContentView();
            renderHistoryMatchView(event.matchHistory, event.homeClubId, event.guestClubId);
            renderLatestPlayed(event.matchHistory, event.homeClubId, event.guestClubId, event.competeId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RenderRencentGamesEvent event) {
        // Checks the nested lists as well, so renderRecentGames never receives a null container or
        // list.
        if (event == null || event.matches == null || event.matches.homeTeamMatches == null || event.matches.guestTeamMatches == null)
            return;
        if (event.competeId == competeId) {
            changeToContentView();
            renderRecentGames(event.matches, event.homeClubId, event.guestClubId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RenderCurrentSeasonStatusEvent event) {
        // Both table entries must be present before this match's season comparison is drawn.
        if (event == null || event.guestRanking == null || event.homeRanking == null)
            return;
        // As in the other handlers, the view switches to content only for an event with this
        // fragment's id.
        if (event.competeId == competeId) {
            changeToContentView();
            renderCurrentSeasonStatus(event.homeRanking, event.guestRanking);
        }
    }
}
