/*
 * Fetches the three home requests in parallel and combines them into one result for the HomeView.
 * The work runs on the io scheduler and results arrive on the main thread. The subscription is
 * kept so destroy() can cancel it.
 */
package com.cymevio.pl.feature.main;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.entity.Roll;
import com.cymevio.pl.lib_core.entity.Videos;
import com.cymevio.pl.lib_core.utils.PrefUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the banner, the three latest videos and the recent fixtures (of the support team when one is
 * chosen) together.
 */
public class HomePresenter extends BasePresenter {
    private final HomeView view;
    private final HomeService service = BaseRestClient.getInstance().getCommonRetrofit().create(HomeService.class);

    public HomePresenter(HomeView view) {
        this.view = view;
    }

    public void loadHome() {
        PlTeam team = PrefUtils.getSupportTeam(BaseApplication.getBaseApplicationContext());
        // zip emits only once all three responses are in, building one Home from them; the saved
        // support team's id, or -1 when none is saved, selects the fixtures.
        addDisposable(Observable.zip(service.getRolls(), service.getVideos(),
                service.getMatches(team == null ? -1 : team.id), Home::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(home -> {
                    // One unsuccessful response fails the whole screen, and so does an error in
                    // any of the three requests.
                    if (home.rolls.success && home.videos.success && home.matches.success) {
                        view.renderHome(home.rolls.data, home.videos.data, home.matches.data);
                    } else {
                        view.onNetWorkError();
                    }
                }, throwable -> view.onNetWorkError()));
    }

    /**
     * Holds the three responses that zip combines, in the order the calls are passed.
     */
    private static class Home {
        final ResponseTag<List<Roll>> rolls;
        final ResponseTag<List<Videos>> videos;
        final ResponseTag<HomeMatches> matches;

        Home(ResponseTag<List<Roll>> rolls, ResponseTag<List<Videos>> videos, ResponseTag<HomeMatches> matches) {
            this.rolls = rolls;
            this.videos = videos;
            this.matches = matches;
        }
    }
}
