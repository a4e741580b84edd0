/*
 * Requests one player's season stats on an I/O thread and hands the answer to a PlayerDataView on
 * the main thread. A failed answer goes to toastInfo and a thrown error goes to onLoadError. A
 * successful answer first refills the two public lists and then calls onSuccess with the same
 * stats as a name-to-value map.
 */
package com.cymevio.pl.module_data.data_contrast;

import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.module_data.entity.PlayerContrast;
import com.cymevio.pl.module_data.net.DataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one player's stats for a season. Before onSuccess, statNames and statValues hold the names
 * and values of the answer just received, index-aligned.
 */
public class PlayerDataPresenter {
    private final PlayerDataView view;
    public List<String> statNames = new ArrayList<>();
    public List<Double> statValues = new ArrayList<>();

    public PlayerDataPresenter(PlayerDataView view) {
        this.view = view;
    }

    public void getPlayerContrast(String playerId, String type, int seasonId) {
        BaseRestClient.getInstance().getCommonRetrofit().create(DataService.class).getPlayerContrast(playerId, type, seasonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!response.success) {
                        view.toastInfo(response.message);
                        return;
                    }
                    // Clearing first keeps stats from an earlier answer out of this one. When
                    // several requests overlap, the lists hold whichever answer was handled last.
                    statNames.clear();
                    statValues.clear();
                    HashMap<String, Double> map = new HashMap<>();
                    // When stats is null, both lists stay empty and onSuccess still runs with an
                    // empty map.
                    if (response.data.stats != null) {
                        for (PlayerContrast.Stat stat : response.data.stats) {
                            statNames.add(stat.name);
                            statValues.add(stat.value);
                            // A repeated name stays twice in the lists but only once in the map,
                            // with the later value: [("goals",3),("goals",5)] gives the map
                            // {goals=5} and the values [3.0, 5.0].
                            map.put(stat.name, stat.value);
                        }
                    }
                    view.onSuccess(response.data, map);
                }, throwable -> view.onLoadError());
    }
}
