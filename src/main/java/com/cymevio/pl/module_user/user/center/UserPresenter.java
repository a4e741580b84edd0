/*
 * Presenter for the user centre. Each method starts one UserService request on the io scheduler,
 * receives the answer on the main thread, passes it to the UserView, and hands the subscription to
 * BasePresenter through addDisposable. The three requests are independent of each other. The
 * server's success flag picks the view callback, and a thrown error goes to onLoadError where a
 * handler for it is given.
 */
package com.cymevio.pl.module_user.user.center;

import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.module_user.net.UserService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserPresenter extends BasePresenter {
    private final UserView view;
    /**
     * Built once for each presenter from the shared common Retrofit instance.
     */
    private final UserService service = BaseRestClient.getInstance().getCommonRetrofit().create(UserService.class);

    public UserPresenter(UserView view) {
        this.view = view;
    }

    public void checkToken(String token) {
        addDisposable(service.checkToken(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A false flag means the server answered but refused the token; a network
                    // failure goes to onLoadError instead.
                    if (response.success) {
                        view.onCheckTokenSuccess();
                    } else {
                        view.onCheckTokenFailed();
                    }
                }, throwable -> view.onLoadError()));
    }

    public void getActionAgreement() {
        // The empty error handler still matters, because RxJava rethrows an error that reaches a
        // subscriber with no error consumer.
        addDisposable(service.getLink("action")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success) {
                        view.onGetAction(response.data);
                    }
                }, throwable -> {
                }));
    }

    public void getUserInfoById(String userId) {
        addDisposable(service.getUserInfoById(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success) {
                        view.showInfo(response.data);
                    } else {
                        view.toastInfo(response.message);
                    }
                }, throwable -> view.onLoadError()));
    }
}
