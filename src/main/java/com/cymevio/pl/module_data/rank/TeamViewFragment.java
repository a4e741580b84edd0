/*
 * Reuses the all-time team leaderboard page for a single season, which is kept in the fragment
 * arguments. It swaps the load for the seasonal request and narrows the team-list route to that
 * season.
 */
package com.cymevio.pl.module_data.rank;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.cymevio.pl.module_data.history.HistoryTeamViewFragment;

/**
 * The team leaderboards of one season; bound and drawn as the all-time page.
 */
public class TeamViewFragment extends HistoryTeamViewFragment {

    public static TeamViewFragment newInstance(int seasonId) {
        TeamViewFragment fragment = new TeamViewFragment();
        Bundle args = new Bundle();
        args.putInt("seasonId", seasonId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void load() {
        // Page 1 with size 3, taken from the season's rank endpoint instead of the history one.
        presenter.getRankTeam(seasonId(), 1, 3);
    }

    @Override
    protected Postcard teamList(String stats) {
        return super.teamList(stats).withInt("class_type", 112).withInt("compseason_id", seasonId());
    }

    @Override
    protected int seasonId() {
        // This depends on construction through newInstance; otherwise getArguments returns null
        // and this call throws.
        return getArguments().getInt("seasonId");
    }
}
