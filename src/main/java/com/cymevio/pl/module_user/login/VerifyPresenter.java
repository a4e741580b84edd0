/*
 * Each action runs one request, or a chained pair, through request(): on success its own follow-up
 * runs, on a failed answer the server's message is shown, and a network error ends in onLoadError.
 * The password actions first run checkPassword and send nothing if it fails.
 */
package com.cymevio.pl.module_user.login;

import android.text.TextUtils;

import com.cymevio.pl.lib_core.base.BasePresenter;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.MD5Util;
import com.cymevio.pl.module_user.net.LoginUserService;
import com.cymevio.pl.module_user.net.UserService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends and checks SMS codes, and sets, resets or binds passwords with a checked code.
 */
public class VerifyPresenter extends BasePresenter {
    private final VerifyView view;
    /**
     * Created once when the presenter is built and shared by every request below.
     */
    private final LoginUserService service = BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class);

    public VerifyPresenter(VerifyView view) {
        this.view = view;
    }

    /**
     * Sends a code to the phone. isRegister: the phone must not belong to an account yet.
     */
    public void getVCode(String phone, boolean isRegister) {
        // Only the length is checked, so any 11 characters pass and, for example, a 10-digit
        // number is refused.
        if (phone.length() != 11) {
            view.showErrorInfo("请输入正确的手机号");
            return;
        }
        // For registration, the phone check runs first. errCode 0 leads on to sending the code;
        // otherwise the check's own answer goes on in place of a send, and request judges it by
        // its success flag.
        Observable<Response> send = isRegister
                ? service.verifyPhoneNumber(phone).flatMap(r -> r.errCode == 0 ? service.getVCode(phone) : Observable.just(r))
                : service.getVCode(phone);
        // The countdown starts only after the server reports success.
        request(send, r -> {
            view.toastInfo("验证码发送成功");
            view.startCountDown();
        });
    }

    /**
     * Checks the code on the server; checkInput first refuses an empty phone or code here.
     */
    public void verifyCode(String phone, String code, boolean checkInput) {
        // With checkInput false, empty values go to the server unchecked.
        if (checkInput && (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code))) {
            // The phone is tested first, so when both are empty the phone message is shown.
            view.showErrorInfo(TextUtils.isEmpty(phone) ? "请输入正确的手机号" : "验证码不能为空");
            return;
        }
        // The checked phone and code are handed on to the password page for setPassword or
        // resetPassword.
        request(service.verifyCode(phone, code), r -> view.goSetPassPage(phone, code));
    }

    /**
     * r.data is passed on without looking at the success flag; only a network error reaches
     * onLoadError.
     */
    public void getRegisterAgreement() {
        addDisposable(BaseRestClient.getInstance().getCommonRetrofit().create(UserService.class).getLink("agreement").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> view.onGetRegisterAgreement(r.data), e -> view.onLoadError()));
    }

    /**
     * This sends the same request as a reset.
     */
    public void setPassword(String phone, String pwd, String pwdRepeat, String vCode) {
        resetPassword(phone, pwd, pwdRepeat, vCode);
    }

    public void resetPassword(String phone, String pwd, String pwdRepeat, String vCode) {
        if (checkPassword(pwd, pwdRepeat)) {
            // The code from verifyCode is sent again with the hashed password.
            request(service.setPassword(phone, MD5Util.getMD5String(pwd), vCode), r -> view.backToLogin());
        }
    }

    /**
     * Puts the phone and the password on the logged-in account of token.
     */
    public void setBindPassword(String phone, String pwd, String pwdRepeat, String vCode, String token) {
        if (checkPassword(pwd, pwdRepeat)) {
            request(service.bindPhone(token, phone, MD5Util.getMD5String(pwd), vCode), r -> {
                // The local user gets the phone and is saved only after the server accepts the
                // binding.
                UserManager.getInstance().getUser().phoneNumber = phone;
                UserManager.getInstance().saveToLocal();
                view.backToLogin();
            });
        }
    }

    /**
     * Both must be non-empty and equal: "" and "" fail on emptiness, while "ab" and "ac" fail on
     * mismatch.
     */
    private boolean checkPassword(String pwd, String pwdRepeat) {
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdRepeat)) {
            view.showErrorInfo("密码不能为空");
            return false;
        }
        if (!pwd.equals(pwdRepeat)) {
            view.showErrorInfo("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    /**
     * There is no progress handling here, only success, server message or onLoadError.
     */
    private void request(Observable<? extends Response> call, Consumer<Response> onSuccess) {
        addDisposable(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r.success) {
                        onSuccess.accept(r);
                    } else {
                        view.showErrorInfo(r.message);
                    }
                }, e -> view.onLoadError()));
    }
}
