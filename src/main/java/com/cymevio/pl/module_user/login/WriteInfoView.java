/*
 * Screen callbacks for the info presenter: progress, toasts, load errors, login success and the
 * agreement and policy links.
 */
package com.cymevio.pl.module_user.login;

/**
 * The info screen as WriteInfoPresenter sees it.
 */
public interface WriteInfoView {
    void showInfo(String tip);

    void onLoginSuccess();

    void onGetRegisterAgreement(String url);

    void onGetPolicy(String url);

    void toastInfo(String toast);

    void onLoadError();

    void dismissProgress();

    void showProgress();
}
