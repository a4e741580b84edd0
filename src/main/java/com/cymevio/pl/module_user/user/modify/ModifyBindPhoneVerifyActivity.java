/*
 * Screen for moving the signed-in user's account to a new phone number. Sending a code first
 * checks the number with the server, then requests an SMS code and starts a 60-second countdown on
 * the send button. Submitting sends the session token, the new phone, the hashed password and the
 * code, and on success updates and saves the cached user. Editing the phone field or destroying
 * the screen cancels a running countdown.
 */
package com.cymevio.pl.module_user.user.modify;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.base.BaseRestClient;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.MD5Util;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.cymevio.pl.module_user.net.LoginUserService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/modify/bind_verify")
public class ModifyBindPhoneVerifyActivity extends BaseActivity {

    /**
     * Filled in initUI from the launching intent's "password" extra and sent only as its MD5 hash
     * by gotoModifyBind.
     */
    private String password = "";

    @BindView(R2.id.etPhone)
    EditText etPhone;
    @BindView(R2.id.etCode)
    EditText etCode;
    @BindView(R2.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R2.id.tvNext)
    TextView tvNext;

    @BindView(R2.id.ivBack)
    ImageView back;

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    @BindView(R2.id.rlHead)
    RelativeLayout tool;

    @OnClick(R2.id.tvNext)
    void gotoModifyBind() {
        // Only the code is checked here; the phone field is sent as it stands, without the length
        // check that sendCode applies.
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            toast("验证码不能为空", R.layout.toast);
            return;
        }
        showProgressBar("请稍后", true);
        final String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The request carries the current session token, the new phone, the MD5 hash of the
        // password extra and the code; it runs on the IO scheduler and its result is handled on
        // the main thread.
        BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class).resetPhone(UserManager.getInstance().getToken(),phone, MD5Util.getMD5String(password),code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressBar();
                    if (response.success) {
                        // On success, other screens are notified through EventBus, then the cached
                        // user gets the new number and is persisted before the screen closes.
                        EventBus.getDefault().post(new ModifySuccessEvent("手机号换绑成功"));
                        UserManager.getInstance().getUser().phoneNumber = phone;
                        UserManager.getInstance().saveToLocal();
                        finish();
                    } else {
                        toast(response.message, R.layout.toast);
                    }
                }, throwable -> {
                    // Any transport error dismisses the progress dialog and shows a generic
                    // network message instead of a server message.
                    dismissProgressBar();
                    toast(getResources().getString(R.string.error_message_network), R.layout.toast);
                });
    }

    /**
     * Length of the resend countdown in seconds.
     */
    private static final int COUNT_DOWN = 60;
    /**
     * Live countdown subscription, or null when none has started or when editing the phone
     * cancelled it.
     */
    private Disposable countDownDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        initUI();
    }

    private void initUI() {
        password = getIntent().getStringExtra("password");
        // Editing the phone number cancels a running countdown
        RxTextView.textChanges(etPhone)
                .subscribe(charSequence -> {
                    // Disposing fires countDown's doOnDispose, which restores the button, so a
                    // code can be requested for the edited number right away.
                    if (countDownDisposable != null) {
                        countDownDisposable.dispose();
                        countDownDisposable = null;
                    }
                });
    }

    @OnClick(R2.id.tvGetCode)
    void sendCode() {
        String phone = etPhone.getText().toString().trim();
        // Rejects blank input and any length other than exactly 11 characters after trimming; for
        // example, a 10-digit entry is refused before any request is made.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            toast("请输入正确的手机号", R.layout.toast);
            return;
        }
        showProgressBar("请稍后", true);
        BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class).
                verifyPhoneNumber(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> {
                    // Only errCode 0 lets the chain continue, and any other code ends it here, so
                    // the progress dialog has to be dismissed in this step because subscribe will
                    // not run.
                    if (response.errCode != 0) {
                        dismissProgressBar();
                    }
                    // Code 1003 gets a dedicated phone-already-used message, and other non-zero
                    // codes show the server's message.
                    if (response.errCode == 1003) {
                        toast(getString(R.string.user_phone_used), R.layout.toast);
                    } else if (response.errCode != 0) {
                        toast(response.message, R.layout.toast);
                    }
                    return response.errCode == 0;
                })
                .observeOn(Schedulers.io())
                .flatMap(data -> BaseRestClient.getInstance().getCommonRetrofit().create(LoginUserService.class).getVCode(phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressBar();
                    if (response.success) {
                        etCode.requestFocus();
                        toast("验证码发送成功", R.layout.toast);
                        // The countdown starts only after the server confirms that the code was
                        // sent.
                        countDown();
                    } else {
                        toast(response.message, R.layout.toast);
                    }
                }, throwable -> {
                    dismissProgressBar();
                    toast(getResources().getString(R.string.error_message_network), R.layout.toast);
                });
    }

    private void countDown() {
        // interval emits 0, 1, 2 and so on each second, starting at once; takeUntil passes the
        // emission where the value reaches 60 and then completes, and map turns 0..60 into 60..0,
        // so the label runs from 60秒 down to 0秒 over 61 ticks.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeUntil(interval -> interval >= COUNT_DOWN)
                .map(interval -> COUNT_DOWN - interval)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // The button stays disabled from subscription until completion or disposal,
                    // and both of those call enableSendCodeBtn.
                    tvGetCode.setEnabled(false);
                })
                .doOnDispose(() -> enableSendCodeBtn())
                .doOnComplete(() -> enableSendCodeBtn())
                .subscribe(interval -> {
                    tvGetCode.setText(String.format("%s秒", interval));
                });
    }

    private void enableSendCodeBtn() {
        tvGetCode.setText("重新获取");
        tvGetCode.setEnabled(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer updates the label after the screen is gone.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_verify;
    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }
}
