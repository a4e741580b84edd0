package com.cymevio.pl.module_data.rank;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.module_data.DataView;
import com.cymevio.pl.module_data.net.DataService;

/**
 * Loads player leaderboards (page of the leading players per stat) for a season or for all time.
 */
public class PlayerViewPresenter {
    private final PlayerView view;

    public PlayerViewPresenter(PlayerView view) {
        this.view = view;
    }

    public void getRankPlayer(int seasonId, int page, int size) {
        DataView.load(service().getRankPlayer(seasonId, page, size), view);
    }

    public void getHistoryPlayer(int page, int size) {
        DataView.load(service().getHistoryPlayer(page, size), view);
    }

    static DataService service() {
        return BaseRestClient.getInstance().getCommonRetrofit().create(DataService.class);
    }
}
