/*
 * Stateless helpers that fetch an echelon's players or teams from DataService and deliver the list
 * to an EchelonView on the main thread. getPlayers and getTeams differ only in the request they
 * make. Both go through load, which handles an unsuccessful response the same way as a thrown
 * error, by calling onLoadError.
 */
package com.cymevio.pl.module_data.compete_team;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.module_data.entity.Player;
import com.cymevio.pl.module_data.net.DataService;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the players and the teams of an echelon (10 = PL2, 11 = U18).
 */
public class EchelonPresenter {

    public interface EchelonView<T> {
        void onSuccess(List<T> list);

        void onLoadError();
    }

    public static void getPlayers(int classType, EchelonView<Player.Owner> view) {
        load(service().getEchelonPlayers(classType), view);
    }

    public static void getTeams(int classType, EchelonView<Player.Team> view) {
        load(service().getEchelonTeams(classType), view);
    }

    /**
     * Creates a new service proxy on every call; nothing is cached here.
     */
    private static DataService service() {
        return BaseRestClient.getInstance().getCommonRetrofit().create(DataService.class);
    }

    private static <T> void load(Observable<ResponseTag<List<T>>> call, EchelonView<T> view) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success) {
                        // The list can be null even on a successful response, and it is passed on
                        // unchanged.
                        view.onSuccess(response.data);
                    } else {
                        view.onLoadError();
                    }
                }, throwable -> view.onLoadError());
    }
}
