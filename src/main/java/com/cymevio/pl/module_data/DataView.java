package com.cymevio.pl.module_data;

import com.cymevio.pl.lib_core.base.ResponseTag;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A data screen's answers to one request: the data, the server's message, or a failed request.
 */
public interface DataView<T> {
    void onSuccess(T data);

    void toastInfo(String message);

    void onLoadError();

    /** Runs the request and hands its answer to the view on the main thread. */
    static <T> void load(Observable<ResponseTag<T>> call, DataView<T> view) {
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
