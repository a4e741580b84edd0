/*
 * Requests the compete home data on an IO thread and hands the result to a CompeteHomeView on the
 * main thread. A failed answer, an answer without data and a network error all end in onLoadError.
 * The subscription is registered with the base presenter through addDisposable.
 */
package com.cymevio.pl.module_main_compete.feature.competeHome.presenter;

import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.module_main_compete.feature.competeHome.view.CompeteHomeView;
import com.cymevio.pl.module_main_compete.net.CompeteService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompeteHomePresenter extends BasePresenter {
    private final CompeteHomeView view;

    public CompeteHomePresenter(CompeteHomeView view) {
        this.view = view;
    }

    public void loadData() {
        // A new service proxy is created from the shared Retrofit on each call.
        addDisposable(BaseRestClient.getInstance().getCommonRetrofit().create(CompeteService.class).getCompeteHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A successful answer whose data is null is treated as an error, not rendered.
                    if (response.success && response.data != null) {
                        view.renderCompeteHome(response.data);
                    } else {
                        view.onLoadError();
                    }
                }, throwable -> view.onLoadError()));
    }
}
