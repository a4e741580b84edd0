/*
 * Screen side of the user centre; UserPresenter calls these on the main thread with user data,
 * token results and errors.
 */
package com.cymevio.pl.module_user.user.center;

import com.cymevio.pl.lib_core.entity.user.UserWrapper;

public interface UserView {
    void showInfo(UserWrapper userWrapper);

    void showProgress();

    void dismissProgress();

    void onGetAction(String url);

    void onCheckTokenFailed();

    void onCheckTokenSuccess();

    void toastInfo(String msg);

    void onLoadError();
}
