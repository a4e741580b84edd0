/*
 * Runs the forgot-password flow: the user enters a phone number, requests a verification code and
 * submits it, and on success is sent to the password page with a reset title. Button clicks pass
 * through throttled RxBinding streams to a VerifyPresenter, which answers through the VerifyView
 * methods here, such as startCountDown and goSetPassPage. The countdown disposable is shared by
 * the countdown, the phone-field watcher and onDestroy. The screen closes itself when a
 * SetPasswordSuccessEvent arrives on the EventBus it registers with in onCreate.
 */
package com.cymevio.pl.module_user.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.eventbus.SetPasswordSuccessEvent;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/login/verify_forget")
public class LoginVerifyForgetActivity extends BaseActivity implements VerifyView {

    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.ivBack)
    ImageView back;
    @BindView(R2.id.cbAgreement)
    CheckBox agreement;
    @BindView(R2.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R2.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R2.id.tvNext)
    TextView tvNext;
    /**
     * Length of the resend countdown in seconds; with the stream in startCountDown the label runs
     * from 60 down to 0.
     */
    private static final int COUNT_DOWN = 60;

    @BindView(R2.id.etPhone)
    EditText etPhone;

    @BindView(R2.id.etCode)
    EditText etCode;

    /**
     * Holds the running resend countdown; null before the first countdown and after the phone
     * number has been edited.
     */
    private Disposable countDownDisposable;

    private VerifyPresenter presenter;
    private Disposable subscribe;
    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    @OnClick(R2.id.rlMain)
    void hideKey(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_verify_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so onEvent can close the screen; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Created before initUI, whose click handlers call into it.
        presenter = new VerifyPresenter(this);
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        initUI();
    }

    private void initUI() {
        // The agreement checkbox and link come with the shared layout but play no part in
        // resetting a password, so they are hidden.
        agreement.setVisibility(View.GONE);
        tvAgreement.setVisibility(View.GONE);
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // sends one code request. The register screen passes true where this passes false.
        RxView.clicks(tvGetCode).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
            presenter.getVCode(etPhone.getText().toString().trim(), false);
        });

        RxView.clicks(tvNext).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
            presenter.verifyCode(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), true);
        });


        // Editing the phone number cancels a running countdown; disposal runs doOnDispose, which
        // restores the button so a code can be sent to the new number. The emission made on
        // subscribe finds no countdown and does nothing.
        RxTextView.textChanges(etPhone).subscribe(charSequence -> {
            if (countDownDisposable != null) {
                countDownDisposable.dispose();
                countDownDisposable = null;
            }
        });
    }

    @Override
    public void showErrorInfo(String message) {
        toast(message, R.layout.toast);
    }

    @Override
    public void startCountDown() {
        // interval emits 0, 1, 2 and so on; takeUntil lets through the value that meets its test
        // and then completes, so 61 values reach map, which turns them into 60, 59, ..., 0. The
        // button is disabled on subscribe and enabled again by either completion or disposal.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).takeUntil(aLong -> aLong >= COUNT_DOWN).map(aLong -> COUNT_DOWN - aLong).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
            tvGetCode.setEnabled(false);
        }).doOnDispose(() -> {
            enableSendCodeBtn();
        }).doOnComplete(() -> {
            enableSendCodeBtn();
        }).subscribe(aLong -> {
            // Example: the tick with aLong = 15 arrives here as 45 after map and is shown as 45
            // followed by the seconds unit.
            tvGetCode.setText(String.format("%s秒", aLong));
        });
    }

    private void enableSendCodeBtn() {
        // Common end state of the countdown, whether it ran out or was cancelled.
        tvGetCode.setText("重新获取");
        tvGetCode.setEnabled(true);
    }

    @Override
    public void backToLogin() {

    }

    @Override
    public void goSetPassPage(String phone, String vCode) {
        // greenChannel skips ARouter interceptors for this jump; the phone number and code go to
        // the password page together with its title.
        ARouter.getInstance().build("/user/login/password").withString("phoneNumber", phone).withString("vCode", vCode).withString("title", "重置密码").greenChannel().navigation();
    }

    @Override
    public void onGetRegisterAgreement(String url) {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void toastInfo(String message) {
        toast(message, R.layout.toast);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the timer so its ticks no longer reach views of a finished screen.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        presenter.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetPasswordSuccessEvent event) {
        finish();
    }
}
