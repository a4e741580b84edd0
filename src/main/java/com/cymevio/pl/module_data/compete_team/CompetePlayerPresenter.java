package com.cymevio.pl.module_data.compete_team;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.module_data.net.DataService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one player's details.
 */
public class CompetePlayerPresenter {
    private final CompetePlayerView view;

    public CompetePlayerPresenter(CompetePlayerView view) {
        this.view = view;
    }

    public void getPlayerDetail(int playerId) {
        BaseRestClient.getInstance().getCommonRetrofit().create(DataService.class).getPlayerDetail(playerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success) {
                        view.onSuccess(response.data);
                    } else {
                        view.toastInfo(response.message);
                    }
                }, throwable -> view.onLoadError());
    }
}
