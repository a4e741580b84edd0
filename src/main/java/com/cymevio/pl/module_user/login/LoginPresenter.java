/*
 * Login goes through two chained requests: the phone and hashed password return a token, and the
 * token then fetches the user, which is stored in UserManager before the outcome is posted. Errors
 * in the first step reach the view directly, while outcomes of the second step travel by EventBus.
 * The class also asks for the latest app version and starts third-party sign-in.
 */
package com.cymevio.pl.module_user.login;

import android.app.Activity;
import android.text.TextUtils;

import com.cymevio.pl.lib_core.base.BaseApplication;
import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.eventbus.GetUserDataFailedEvent;
import com.cymevio.pl.lib_core.eventbus.GetUserDataSuccessEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.net.CoreService;
import com.cymevio.pl.lib_core.utils.AppUtil;
import com.cymevio.pl.lib_core.utils.MD5Util;
import com.cymevio.pl.module_user.net.LoginUserService;
import com.cymevio.thirdparty.WeChatSignIn;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Logs in with phone and password, then fetches the user's data and posts GetUserDataSuccessEvent
 * (or GetUserDataFailedEvent), on which the login screen closes.
 */
public class LoginPresenter extends BasePresenter {
    private final LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    /**
     * Each call creates a new proxy from the one shared Retrofit instance.
     */
    private static <T> T service(Class<T> cls) {
        return BaseRestClient.getInstance().getCommonRetrofit().create(cls);
    }

    /**
     * Every exit dismisses the progress indicator, including the two input checks and both failure
     * paths. The success path instead moves on to getUserData without dismissing it.
     */
    public void login(String phone, String password) {
        if (TextUtils.isEmpty(phone)) {
            view.dismissProgress();
            view.showInfo("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.dismissProgress();
            view.showInfo("请输入密码");
            return;
        }
        // Only the MD5 string of the password is sent, never the plain text.
        addDisposable(service(LoginUserService.class).login(phone, MD5Util.getMD5String(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success) {
                        // On success, response.data is the token, which is passed to the second
                        // request.
                        getUserData(response.data);
                    } else {
                        view.dismissProgress();
                        view.showInfo(response.message);
                    }
                }, throwable -> {
                    view.dismissProgress();
                    view.onLoadError();
                }));
    }

    /**
     * This step does not touch the view: both outcomes are posted as events, and any error counts
     * as a failure.
     */
    private void getUserData(String token) {
        addDisposable(service(CoreService.class).getUserInfoByToken(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success && response.data != null) {
                        // The user is stored before the event is posted, so subscribers see a
                        // logged-in UserManager.
                        UserManager.getInstance().login(token, response.data);
                        EventBus.getDefault().post(new GetUserDataSuccessEvent());
                    } else {
                        EventBus.getDefault().post(new GetUserDataFailedEvent());
                    }
                }, throwable -> EventBus.getDefault().post(new GetUserDataFailedEvent())));
    }

    /**
     * Always ends in onGetLatestVersion: with the server's answer, or null when there is none.
     */
    public void validateVersion() {
        // The installed version name is sent, and the server answers against it.
        String version = AppUtil.getLocalVersionName(BaseApplication.getBaseApplicationContext());
        addDisposable(service(CoreService.class).getLatestVersion(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onGetLatestVersion(response.success ? response.data : null),
                        throwable -> view.onGetLatestVersion(null)));
    }

    /**
     * Only "WEIXIN" starts anything; any other platform string does nothing. Messages from the
     * WeChat authorization go to toastInfo.
     */
    public void thirdPartyLogin(String platform, Activity activity) {
        if ("WEIXIN".equals(platform)) {
            WeChatSignIn.authorize(activity, view::toastInfo);
        }
    }
}
