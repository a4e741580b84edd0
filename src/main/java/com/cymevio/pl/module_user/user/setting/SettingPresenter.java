/*
 * Backs the settings screen: fetches the about, share and policy link URLs by name, logs the user
 * out on the server and then locally, and empties the app's cache folders. Each operation runs on
 * the io scheduler, reports back on the main thread through SettingView, and is added to
 * BasePresenter's disposables. The three link requests share getLink and differ only in the name
 * they send and the view callback that receives the URL.
 */
package com.cymevio.pl.module_user.user.setting;

import android.content.Context;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.module_user.net.UserCenterService;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingPresenter extends BasePresenter {
    private final SettingView view;
    private final UserCenterService service =
            BaseRestClient.getInstance().getCommonRetrofit().create(UserCenterService.class);

    public SettingPresenter(SettingView view) {
        this.view = view;
    }

    public void getAboutUsAgreement() {
        getLink("about", view::onGetAboutUs);
    }

    public void getRecommendAgreement() {
        getLink("share", view::onGetShare);
    }

    public void getPolicy() {
        getLink("policy", view::onGetPolicy);
    }

    /**
     * A reply whose success is false and a transport error both end in onLoadError.
     */
    private void getLink(String name, Consumer<String> onUrl) {
        addDisposable(service.getLink(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success) {
                        onUrl.accept(response.data);
                    } else {
                        view.onLoadError();
                    }
                }, e -> view.onLoadError()));
    }

    /**
     * Ends the session on the server, then locally.
     */
    public void logout(String token) {
        // The progress dialog is not opened here, but both outcomes dismiss it.
        addDisposable(service.logout(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.dismissProgress();
                    if (response.success) {
                        // Local state is cleared only after the server accepts the logout; when it
                        // fails, the user stays logged in on the device.
                        UserManager.getInstance().logout();
                        view.onLogoutSuccess();
                    } else {
                        view.onLogoutFailed();
                    }
                }, e -> {
                    view.dismissProgress();
                    view.onLogoutFailed();
                }));
    }

    /**
     * Empties the app's internal and external cache folders (image and http caches live there).
     */
    public void cleancache() {
        Context context = BaseApplication.getBaseApplicationContext();
        // The non-short-circuit & makes sure both folders are cleared even when the first fails;
        // the result is true only if both succeeded.
        addDisposable(Observable.fromCallable(() -> clear(context.getCacheDir()) & clear(context.getExternalCacheDir()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    if (ok) {
                        view.onCleanSuccess();
                    } else {
                        view.onCleanFailed();
                    }
                }, e -> view.onCleanFailed()));
    }

    private static boolean clear(File dir) {
        // A null dir (getExternalCacheDir gives null when external storage is unavailable) or a
        // plain file (listFiles gives null) has nothing to empty and counts as success.
        File[] files = dir == null ? null : dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                // Each child is emptied before it is deleted, since File.delete cannot remove a
                // non-empty directory, and & keeps the loop going after a failure. The top folder
                // itself is kept. Example: for sub/b.txt, b.txt is deleted before sub.
                ok &= clear(file) & file.delete();
            }
        }
        return ok;
    }
}
