package com.cymevio.pl.module_user.login;

/**
 * The verify-code and password screens as VerifyPresenter sees them.
 */
public interface VerifyView {
    void showErrorInfo(String message);

    void backToLogin();

    void toastInfo(String message);

    void startCountDown();

    void goSetPassPage(String phone, String vCode);

    void onLoadError();

    void onGetRegisterAgreement(String url);
}
