package com.cymevio.pl.module_data.rank;

import com.cymevio.pl.module_data.DataView;

/**
 * Loads team leaderboards (page of the leading teams per stat) for a season or for all time.
 */
public class TeamViewPresenter {
    private final TeamView view;

    public TeamViewPresenter(TeamView view) {
        this.view = view;
    }

    public void getRankTeam(int seasonId, int page, int size) {
        DataView.load(PlayerViewPresenter.service().getRankTeam(seasonId, page, size), view);
    }

    public void getHistoryTeam(int page, int size) {
        DataView.load(PlayerViewPresenter.service().getHistoryTeam(page, size), view);
    }
}
