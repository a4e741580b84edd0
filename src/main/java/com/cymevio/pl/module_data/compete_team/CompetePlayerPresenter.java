/*
 * Requests one player's detail by id and leaves it to DataView.load to deliver the owner data, the
 * server message or a load error to the view on the main thread.
 */
package com.cymevio.pl.module_data.compete_team;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.module_data.DataView;
import com.cymevio.pl.module_data.net.DataService;

/**
 * Loads one player's details.
 */
public class CompetePlayerPresenter {
    private final CompetePlayerView view;

    public CompetePlayerPresenter(CompetePlayerView view) {
        this.view = view;
    }

    public void getPlayerDetail(int playerId) {
        DataView.load(BaseRestClient.getInstance().getCommonRetrofit().create(DataService.class).getPlayerDetail(playerId), view);
    }
}
