/*
 * Renders one row of a league standings table, either the header row or a team's row, and opens
 * the team screen on tap. Builder-style setters fill the model before it is added. setIsHead picks
 * the header path, setData gives the entry, setOverallType picks overall, home or away figures,
 * setRankType picks the row colours, and setSeasonId feeds the route. bind first sets the click
 * listener, then writes either column titles from string resources or the rank, club, results and
 * logo from the entry. setRankTextColor puts all eight text columns into a single colour.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.epoxy;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.entity.PlOverall;
import com.cymevio.pl.lib_core.epoxy.NsgEpoxyHolder;
import com.cymevio.pl.lib_core.imageloader.ImageLoader;
import com.cymevio.pl.module_main_compete.R;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;

public class CompeteRankModel extends EpoxyModelWithHolder<CompeteRankModel.RankModel> {


    /**
     * When true, bind ignores data and shows the column titles instead of figures.
     */
    private boolean isHead;
    /**
     * Standings entry for a team row. A team row returns early when it is null.
     */
    private CompeteRanking.RankingTable.EntriesBean data;
    /**
     * Picks which PlOverall is shown. "away" and "home" pick those records, and null, empty or any
     * other value falls back to overall.
     */
    private String overallType;
    /**
     * Season sent as the season_id extra on tap.
     */
    private int seasonId;
    /**
     * Values 1 and 3 each pick their own background and text colour. Every other value, including
     * the default 0, uses a third pair.
     */
    private int rankType;

    public CompeteRankModel setData(CompeteRanking.RankingTable.EntriesBean data) {
        this.data = data;
        return this;
    }

    public CompeteRankModel setOverallType(String overallType) {
        this.overallType = overallType;
        return this;
    }

    public CompeteRankModel setSeasonId(int seasonId) {
        this.seasonId = seasonId;
        return this;
    }

    public CompeteRankModel setIsHead(boolean head) {
        isHead = head;
        return this;
    }

    public CompeteRankModel setRankType(int rankType) {
        this.rankType = rankType;
        return this;
    }

    @Override
    protected RankModel createNewHolder() {
        return new RankModel();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_compete_rank;
    }

    @Override
    public void bind(@NonNull RankModel holder) {
        super.bind(holder);
        // A NullPointerException while building the route is caught, so the tap does nothing. This
        // covers a null data or a null team, as in a header row that never received an entry.
        holder.itemView.setOnClickListener(v -> {
            try {
                ARouter.getInstance()
                        .build("/data/compete/competeTeamActivity")
                        .withLong("team_id", data.team.id)
                        .withInt("season_id", seasonId)
                        .greenChannel()
                        .navigation();
            } catch (NullPointerException e) {
            }
        });
        // The header path never reads data, so a header model needs no entry.
        if (isHead) {
            try {
                holder.line.setVisibility(View.VISIBLE);

                // The colour step sits in its own try, so a failure there still lets the titles
                // below be written.
                holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#ffffffff")));
            } catch (Exception e) {

            }
            try {
                holder.rankTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_rank));
                holder.clubTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_clubname));
                holder.winTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_win));
                holder.tieTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_tie));
                holder.loseTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_lose));
                holder.goalDifferenceTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_goal_difference));
                holder.pointsTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_points));
                holder.playTimesTv.setText(BaseApplication.getBaseApplicationContext().getString(R.string.compete_club_play_time));

                // INVISIBLE keeps the logo's space in the row instead of collapsing it as GONE
                // would.
                holder.clubIv.setVisibility(View.INVISIBLE);
                setRankTextColor(holder, "#37003c");
            } catch (Exception e) {

            }
        } else {
            // A team row with no entry returns here, after the click listener is set but before
            // any other view is written.
            if (data == null) return;

            holder.line.setVisibility(View.VISIBLE);
            // The background and text colour depend on rankType. For example, 3 takes the second
            // pair and 2 takes the default pair.
            if (rankType == 1) {
                try {
                    holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#A57AA6")));
                    setRankTextColor(holder, "#ffffff");
                } catch (Exception e) {
                }

            } else if (rankType == 3) {
                try {
                    holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#dddddd")));
                    setRankTextColor(holder, "#000000");
                } catch (Exception e) {
                }

            } else {
                try {
                    holder.itemView.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
                    setRankTextColor(holder, "#000000");
                } catch (Exception e) {
                }

            }

            // A position of 0 is treated as unknown and shown as a single space, while 5 becomes
            // "5".
            holder.rankTv.setText(data.position != 0 ? data.position + "" : " ");
            holder.clubTv.setText((data.team != null && !TextUtils.isEmpty(data.team.name_cn)) ? data.team.name_cn : "");

            PlOverall plOverall ;
            if (TextUtils.isEmpty(overallType)) {
                plOverall = data.overall;
            } else if (overallType.equals("away")) {
                plOverall = data.away;
            } else if (overallType.equals("home")) {
                plOverall = data.home;
            } else {
                plOverall = data.overall;
            }

            // A null record blanks all six figures together. Otherwise each int is shown as text,
            // so a goalsDifference of -3 shows "-3".
            holder.winTv.setText(plOverall != null ? plOverall.won + "" : "");
            holder.tieTv.setText(plOverall != null ? plOverall.drawn + "" : "");
            holder.loseTv.setText(plOverall != null ? plOverall.lost + "" : "");
            holder.goalDifferenceTv.setText(plOverall != null ? plOverall.goalsDifference + "" : "");
            holder.pointsTv.setText(plOverall != null ? plOverall.points + "" : "");
            holder.playTimesTv.setText(plOverall != null ? plOverall.played + "" : "");

            // The header path hides clubIv, so a team row must make it visible again when it
            // reuses that holder.
            holder.clubIv.setVisibility(View.VISIBLE);
            // Without a logo URL, clubIv shows the placeholder, so a recycled row never keeps
            // another club's logo.
            if (data.team != null && !TextUtils.isEmpty(data.team.team_logo))
                ImageLoader.getInstance().load(data.team.team_logo)
                        .into(holder.clubIv);
            else
                holder.clubIv.setImageResource(R.drawable.holder_club_circle);

        }
    }

    /**
     * Parses the same colour string once for each of the eight columns. An unparseable string
     * makes Color.parseColor throw IllegalArgumentException, which the callers' try blocks absorb.
     */
    private void setRankTextColor(RankModel holder, String color) {
        holder.rankTv.setTextColor(Color.parseColor(color));
        holder.clubTv.setTextColor(Color.parseColor(color));
        holder.playTimesTv.setTextColor(Color.parseColor(color));
        holder.winTv.setTextColor(Color.parseColor(color));
        holder.tieTv.setTextColor(Color.parseColor(color));
        holder.loseTv.setTextColor(Color.parseColor(color));
        holder.goalDifferenceTv.setTextColor(Color.parseColor(color));
        holder.pointsTv.setTextColor(Color.parseColor(color));
    }


    static class RankModel extends NsgEpoxyHolder {
        @BindView(R.id.item_view)
        LinearLayout itemView;
        @BindView(R.id.rank_tv)
        TextView rankTv;
        @BindView(R.id.club_iv)
        ImageView clubIv;
        @BindView(R.id.club_tv)
        TextView clubTv;
        @BindView(R.id.win_tv)
        TextView winTv;
        @BindView(R.id.tie_tv)
        TextView tieTv;
        @BindView(R.id.lose_tv)
        TextView loseTv;
        @BindView(R.id.goal_difference_tv)
        TextView goalDifferenceTv;
        @BindView(R.id.points_tv)
        TextView pointsTv;
        @BindView(R.id.play_times_tv)
        TextView playTimesTv;
        @BindView(R.id.line_l)
        View line;
    }
}
