package com.cymevio.pl.module_data.rank;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.module_data.entity.PlayerDetail;
import com.cymevio.pl.module_data.net.DataService;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads player leaderboards (page of the leading players per stat) for a season or for all time.
 */
public class PlayerViewPresenter {
    private final PlayerView view;

    public PlayerViewPresenter(PlayerView view) {
        this.view = view;
    }

    public void getRankPlayer(int seasonId, int page, int size) {
        load(service().getRankPlayer(seasonId, page, size));
    }

    public void getHistoryPlayer(int page, int size) {
        load(service().getHistoryPlayer(page, size));
    }

    static DataService service() {
        return BaseRestClient.getInstance().getCommonRetrofit().create(DataService.class);
    }

    private void load(Observable<ResponseTag<List<PlayerDetail.Data>>> call) {
        call.subscribeOn(Schedulers.io())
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
