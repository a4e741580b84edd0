/*
 * Renders a home-page card of recent matches. The caller sets a context and two lists of match
 * details through chained setters. bind then clears the holder's linear layout and adds rows built
 * by createMatchesView, separated by dividers. Upcoming matches add only their first entry plus
 * one divider. Finished matches add only their first entry when a supported team with an id other
 * than -1 is stored in preferences, and every entry otherwise. bind also sets the header text and
 * wires the "all matches" button to post a rank event and a sticky schedule event.
 */
package com.cymevio.pl.feature.main.epoxy;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.eventbus.GotoRankEvent;
import com.cymevio.pl.lib_core.eventbus.GotoScheduleEvent;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.lib_core.utils.PrefUtils;
import com.cymevio.pl.lib_core.utils.TimeHelper;
import com.cymevio.pl.lib_core.widget.PlRecButton;
import com.cymevio.pl.module_main_compete.entity.MatchDetail;
import com.cymevio.pl.module_main_compete.entity.MatchTeam;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HomeRencentMatchesModel extends EpoxyModelWithHolder<HomeRencentMatchesModel.MatchHolder> {

    /**
     * Used to inflate each row; while null, no match rows are built, though dividers are still
     * added because they use the application context.
     */
    private Context context;
    private List<MatchDetail> endMatch;
    private List<MatchDetail> unStartMatch;

    public HomeRencentMatchesModel setContext(Context context) {
        this.context = context;
        return this;
    }

    public HomeRencentMatchesModel setEndMatch(List<MatchDetail> endMatch) {
        this.endMatch = endMatch;
        return this;
    }

    public HomeRencentMatchesModel setUnStartMatch(List<MatchDetail> unStartMatch) {
        this.unStartMatch = unStartMatch;
        return this;
    }

    @Override
    protected MatchHolder createNewHolder() {
        return new MatchHolder();
    }

    @Override
    public void bind(@NonNull MatchHolder holder) {
        super.bind(holder);
        // Read again on every bind; a null team or id -1 selects the all-finished-matches branch
        // and the plain header text.
        PlTeam team = PrefUtils.getSupportTeam(BaseApplication.getBaseApplicationContext());
        if (holder.matchesLl != null) {
            // Clearing first matters because a holder can be bound again, and rows would otherwise
            // pile up across binds.
            holder.matchesLl.removeAllViews();
        }
        // Any exception ends the filling early, leaving the rows added so far and possibly the
        // previous header text.
        try {
            if (unStartMatch != null && unStartMatch.size() != 0) {
                View unStart = createMatchesView(context, unStartMatch.get(0));
                if (unStart != null) holder.matchesLl.addView(unStart);
            }

            // One divider follows the single upcoming row, separating it from the finished matches
            // below.
            if (unStartMatch != null && unStartMatch.size() != 0) {
                ImageView imageDivider = new ImageView(BaseApplication.getBaseApplicationContext());
                imageDivider.setImageResource(R.drawable.divider_schedule);
                holder.matchesLl.addView(imageDivider);
            }

            if (endMatch != null && endMatch.size() != 0) {
                // With a supported team set, only the first finished match shows; for example,
                // three finished matches give one row.
                if (team != null && team.id != -1) {
                    if (team.id != -1) {
                        View v = createMatchesView(context, endMatch.get(0));
                        if (v != null) holder.matchesLl.addView(v);
                    }
                } else {
                    for (MatchDetail schedule : endMatch) {
                        View v = createMatchesView(context, schedule);
                        if (v != null) holder.matchesLl.addView(v);
                        // A divider goes between entries but not after the last; for three
                        // entries, dividers follow indexes 0 and 1 only.
                        if (endMatch.indexOf(schedule) != endMatch.size() - 1) {
                            ImageView divider = new ImageView(BaseApplication.getBaseApplicationContext());
                            divider.setImageResource(R.drawable.divider_schedule);
                            holder.matchesLl.addView(divider);
                        }
                    }
                }
            }

            if (team != null) {
                // Prefixes the team's Chinese name to the header unless the stored id is -1.
                holder.teamTv.setText(team.id == -1 ? "最近赛程" : team.name_cn + "最近赛程");
            } else {
                holder.teamTv.setText("最近赛程");
            }
        } catch (Exception e) {
        }

        // throttleFirst accepts one click and then ignores clicks for 1000 ms; taps at 0, 400 and
        // 1200 ms fire at 0 and 1200. Errors reach the empty handler.
        RxView.clicks(holder.allMatchBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    EventBus.getDefault().post(new GotoRankEvent());
                    // Posting the schedule event sticky lets a subscriber that registers after
                    // this post still receive it.
                    EventBus.getDefault().postSticky(new GotoScheduleEvent());
                }, throwable -> {
                });
    }

    //生成联赛赛程view
    private View createMatchesView(Context context, final MatchDetail matchDetail) {
        // A null return tells bind to skip adding this row.
        if (context == null) return null;
        // Inflating without a parent means the layout root's own layout parameters are not
        // applied; the row gets default ones when added.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_match, null, false);
        TextView dateTv = view.findViewById(R.id.dateTv);
        TextView homeTv = view.findViewById(R.id.homeTv);
        TextView guestTv = view.findViewById(R.id.guestTv);
        TextView timeTv = view.findViewById(R.id.timeTv);
        ImageView guestIv = view.findViewById(R.id.guestIv);
        ImageView homeIv = view.findViewById(R.id.homeIv);
        ImageView timeTagIv = view.findViewById(R.id.timeTagIv);
        TextView matchTimeTv = view.findViewById(R.id.matchTimeTv);
        view.findViewById(R.id.bottomView);
        try {
            // A font that fails to load is ignored and the default typeface stays.
            Typeface face = ResourcesCompat.getFont(context, R.font.pl_light);
            dateTv.setTypeface(face);
            matchTimeTv.setTypeface(face);
        } catch (Exception e) {
        }
        // A tap routes to the match detail with the match id and season idX; a null gameweek or
        // season is swallowed, so nothing opens.
        view.setOnClickListener(v -> {
            try {
                ARouter.getInstance().build("/compete/competeDetailAct")
                        .withLong("competeId", matchDetail.id)
                        .withInt("seasonId", matchDetail.gameweek.compSeason.idX)
                        .greenChannel().navigation();
            } catch (Exception e) {
            }
        });
        List<MatchTeam> matchTeams = matchDetail.teams;

        try {
            // Home must be at index 0 and guest at index 1; a list shorter than two throws, which
            // the catch at the end absorbs, and a mostly empty row is still returned.
            MatchTeam homeTeam = matchTeams.get(0);
            MatchTeam guestTeam = matchTeams.get(1);
            try {
                dateTv.setText(TimeHelper.getFormattedChinesTimeForDate(matchDetail.kickoff.millis) + " " + TimeHelper.formatStringToWeek(matchDetail.kickoff.millis));
            } catch (NullPointerException e) {
            }
            // Status "C" shows the score, so home 2 and guest 1 read "2 - 1" on the ended
            // background, or empty text if either team is null; "L" shows the in-progress label;
            // any other status shows the kickoff hour.
            if (matchDetail.status.equals("C") || matchDetail.status.equals("L")) {
                String result = "";
                if (matchDetail.status.equals("L")) {
                    result = "进行中";
                    timeTv.setBackgroundResource(R.drawable.bg_match_playing);

                } else {
                    if (homeTeam.team != null && guestTeam.team != null) {
                        result = homeTeam.score + " - " + guestTeam.score;
                    }
                    timeTv.setBackgroundResource(R.drawable.bg_match_playnend);
                }
                timeTv.setText(result);
                Typeface typeFaceBold = ResourcesCompat.getFont(context, R.font.pl_bold);
                timeTv.setTypeface(typeFaceBold);
            } else {
                String formatMatchTime = TimeHelper.getFormattedTimeForHour(matchDetail.kickoff.millis);
                timeTv.setBackgroundResource(R.drawable.bg_match_unstart);
                timeTv.setText(formatMatchTime);
                Typeface typeFaceLight = ResourcesCompat.getFont(context, R.font.pl_light);
                timeTv.setTypeface(typeFaceLight);
            }

            // A kickoff of 0 millis hides the date and overrides the time text with the
            // to-be-determined label on the unstarted background.
            if (matchDetail.kickoff.millis != 0l && !TextUtils.isEmpty(matchDetail.kickoff.millis + "")) {
                dateTv.setVisibility(View.VISIBLE);
            } else {
                dateTv.setVisibility(View.GONE);
                timeTv.setText("待定");
                timeTv.setBackgroundResource(R.drawable.bg_match_unstart);
            }
            // A missing team or empty name leaves the label blank rather than showing stale text.
            homeTv.setText(homeTeam.team != null && !TextUtils.isEmpty(homeTeam.team.name_cn) ? homeTeam.team.name_cn : "");
            guestTv.setText(guestTeam.team != null && !TextUtils.isEmpty(guestTeam.team.name_cn) ? guestTeam.team.name_cn : "");

            // Without a logo URL the default crest is set directly; otherwise it serves as the
            // placeholder while loading.
            if (homeTeam.team == null || TextUtils.isEmpty(homeTeam.team.team_logo)) {
                homeIv.setImageResource(R.drawable.ic_team_default);
            } else {
                ImageLoader.getInstance().load(homeTeam.team.team_logo).placeHolder(R.drawable.ic_team_default)
                        .into(homeIv);
            }

            if (guestTeam.team == null || TextUtils.isEmpty(guestTeam.team.team_logo)) {
                guestIv.setImageResource(R.drawable.ic_team_default);
            } else {
                ImageLoader.getInstance().load(guestTeam.team.team_logo).placeHolder(R.drawable.ic_team_default)
                        .into(guestIv);
            }

            // Ended matches show the ended tag, live or "H" matches show the started tag, and
            // other statuses hide both while keeping their space.
            if (matchDetail.status.equals("C")) {
                timeTagIv.setVisibility(View.VISIBLE);
                matchTimeTv.setVisibility(View.VISIBLE);
                timeTagIv.setImageResource(R.drawable.bg_ended_match_time);
                matchTimeTv.setText("已结束");
            } else if (matchDetail.status.equals("L") || matchDetail.status.equals("H")) {
                matchTimeTv.setVisibility(View.VISIBLE);
                timeTagIv.setVisibility(View.VISIBLE);
                timeTagIv.setImageResource(R.drawable.bg_started_match_time);
                // Phase "H", in any letter case, shows the half-time label instead of the clock.
                if (!TextUtils.isEmpty(matchDetail.phase) && matchDetail.phase.toUpperCase().equals("H")) {
                    matchTimeTv.setText("半场");

                } else {
                    String label = "";
                    if (matchDetail.clock != null && !TextUtils.isEmpty(matchDetail.clock.label)) {
                        label = matchDetail.clock.label;
                    }
                    if (TextUtils.isEmpty(label)) {
                        matchTimeTv.setText(label);
                    } else {
                        if (label.contains("\'")) {
                            // Keeps the text up to the first apostrophe and re-appends it, so
                            // "45'+2" becomes "45'".
                            matchTimeTv.setText(label.split("\'")[0] + "\'");
                        } else {
                            matchTimeTv.setText(label);
                        }
                    }
                }
            } else {
                matchTimeTv.setVisibility(View.INVISIBLE);
                timeTagIv.setVisibility(View.INVISIBLE);
            }
        } catch (IndexOutOfBoundsException e) {
        } catch (NullPointerException e) {
        }

        return view;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_home_next_matches;
    }

    /**
     * Fields are filled by the matching view-binding class from the default layout.
     */
    static class MatchHolder extends NsgEpoxyHolder {
        @BindView(R.id.matchesLl)
        LinearLayout matchesLl;
        @BindView(R.id.allMatchBtn)
        PlRecButton allMatchBtn;
        @BindView(R.id.teamTv)
        TextView teamTv;
    }
}
