/*
 * Callbacks that SettingPresenter uses to report cache clearing, logout and fetched link URLs back
 * to the settings screen.
 */
package com.cymevio.pl.module_user.user.setting;

public interface SettingView {
    void onCleanSuccess();

    void onCleanFailed();

    void onLoadError();

    void onLogoutSuccess();

    void onLogoutFailed();

    void toastInfo(String message);

    void dismissProgress();

    void showProgress();

    void onGetAboutUs(String url);

    void onGetPolicy(String url);

    void onGetShare(String url);
}
