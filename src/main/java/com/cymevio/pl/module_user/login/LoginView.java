/*
 * Callbacks a login screen implements: messages and toasts, progress shown and dismissed, login
 * success, load errors, latest app version.
 */
package com.cymevio.pl.module_user.login;

import com.cymevio.pl.lib_core.entity.app.AppUpdate;

public interface LoginView {
    void showInfo(String msg);

    void onLoginSuccess();

    void toastInfo(String msg);

    void onLoadError();

    void dismissProgress();

    void showProgress();

    void onGetLatestVersion(AppUpdate appUpdate);
}
