package com.cymevio.pl.module_main_compete.feature.competeHome.presenter;

import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.PlSeason;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.lib_core.utils.PlCacheManager;
import com.cymevio.pl.module_main_compete.feature.competeHome.view.CompeteHomeView;
import com.cymevio.pl.module_main_compete.net.CompeteService;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the current season's table, clubs and players, and the news and galleries.
 */
public class CompeteHomePresenter extends BasePresenter {
    private final CompeteHomeView view;
    private final CompeteService service = BaseRestClient.getInstance().getCommonRetrofit().create(CompeteService.class);

    public CompeteHomePresenter(CompeteHomeView view) {
        this.view = view;
    }

    /**
     * The season is the newest of the first league, from the cached league list (loaded when missing).
     */
    public void loadData() {
        List<PlLeague> leagues = PlCacheManager.getInstance().getCachePlLeague();
        if (leagues != null && !leagues.isEmpty()) {
            load(leagues.get(0).PLSeason.get(0));
            return;
        }
        request(BaseRestClient.getInstance().getCommonRetrofit().create(CoreService.class).getLeagues(), data -> {
            PlCacheManager.getInstance().setCachePlLeague(data);
            load(data.get(0).PLSeason.get(0));
        });
    }

    private void load(PlSeason season) {
        view.renderSeason(season);
        request(service.getStandings(season.id), data -> view.renderRanking(data.tables.get(0).entries));
        request(service.getPlayers(season.id), view::renderPlayers);
        request(service.getNews(0, 20), view::renderNews);
        request(service.getImages(0, 20), view::renderImages);
    }

    private <T> void request(Observable<ResponseTag<T>> call, Consumer<T> render) {
        addDisposable(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success && response.data != null) {
                        render.accept(response.data);
                    } else {
                        view.toastInfo(response.message);
                    }
                }, throwable -> view.onLoadError()));
    }
}
