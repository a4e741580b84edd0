package com.cymevio.pl.module_data.rank;

import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.module_data.entity.TeamDetail;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads team leaderboards (page of the leading teams per stat) for a season or for all time.
 */
public class TeamViewPresenter {
    private final TeamView view;

    public TeamViewPresenter(TeamView view) {
        this.view = view;
    }

    public void getRankTeam(int seasonId, int page, int size) {
        load(PlayerViewPresenter.service().getRankTeam(seasonId, page, size));
    }

    public void getHistoryTeam(int page, int size) {
        load(PlayerViewPresenter.service().getHistoryTeam(page, size));
    }

    private void load(Observable<ResponseTag<List<TeamDetail.Data>>> call) {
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
