/*
 * Runs phone registration or phone binding: the user enters a number, requests a code, ticks the
 * agreement and submits. onCreate sets the title from the launching intent and asks the
 * VerifyPresenter for the agreement URL, which comes back through onGetRegisterAgreement.
 * Verification results come back through goSetPassPage, which chooses the next page from that same
 * title. The resend countdown works as on the forgot-password screen and shares its disposable
 * with the phone watcher and onDestroy. Leaving by the back icon or the system back key calls
 * UserManager logout, and a SetPasswordSuccessEvent closes the screen.
 */
package com.cymevio.pl.module_user.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.cymevio.pl.lib_core.manager.UserManager;
import com.cymevio.pl.lib_core.utils.Tools;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/login/verify_register")
public class LoginVerifyRegisterActivity extends BaseActivity implements VerifyView {

    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.ivBack)
    ImageView back;
    @BindView(R2.id.cbAgreement)
    CheckBox agreement;
    @BindView(R2.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R2.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R2.id.tvNext)
    TextView tvNext;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.etPhone)
    EditText etPhone;
    @BindView(R2.id.etCode)
    EditText etCode;
    /**
     * Countdown length in seconds; the label runs from 60 down to 0.
     */
    private static final int COUNT_DOWN = 60;

    private Disposable countDownDisposable;

    private VerifyPresenter presenter;
    private Disposable subscribe;

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    public void backToLogin() {

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_verify_login;
    }

    @OnClick(R2.id.ivBack)
    void goBack() {
        // Logout comes before finish, as in onBackPressed, so both ways out of the screen call it.
        UserManager.getInstance().logout();
        finish();
    }

    @OnClick(R2.id.rlMain)
    void hideKey(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setTranslucentStatus();
        // The same title extra decides the next page in goSetPassPage.
        tvTitle.setText(getIntent().getStringExtra("title"));
        enableTranslucentStatusBar(tool);
        presenter = new VerifyPresenter(this);
        // This class attaches the agreement link's click handler only when the answer arrives
        // through onGetRegisterAgreement.
        presenter.getRegisterAgreement();
        initUI();
    }

    private void initUI() {
        RxView.clicks(tvGetCode).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
            // Passes true where the forgot-password screen passes false; the throttle allows one
            // request per second of tapping.
            presenter.getVCode(etPhone.getText().toString().trim(), true);
        });

        // skipInitialValue leaves the button's starting state as the layout sets it; after the
        // first edit the button is enabled only while the field is non-empty.
        RxTextView.textChanges(etPhone).skipInitialValue().subscribe(charSequence -> {
            if (TextUtils.isEmpty(charSequence)) {
                tvGetCode.setEnabled(false);
            } else {
                tvGetCode.setEnabled(true);
            }
        });

        // The code is checked only with the agreement ticked.
        RxView.clicks(tvNext).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (!agreement.isChecked()) {
                toast("请阅读并同意注册协议", R.layout.toast);
                return;
            }
            presenter.verifyCode(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), true);
        });
        // As on the forgot-password screen, a changed number cancels the countdown, and
        // doOnDispose enables the send button again.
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
        // interval emits 0, 1, 2 and so on; takeUntil lets through the value that reaches 60 and
        // then completes, and map turns the 61 values into 60 down to 0. The button is disabled on
        // subscribe and enabled again on completion or disposal.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).takeUntil(aLong -> aLong >= COUNT_DOWN).map(aLong -> COUNT_DOWN - aLong).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
            tvGetCode.setEnabled(false);
        }).doOnDispose(() -> {
            enableSendCodeBtn();
        }).doOnComplete(() -> {
            enableSendCodeBtn();
        }).subscribe(aLong -> {
            // Example: tick 10 becomes 50 after map and shows as 50 followed by the seconds unit.
            tvGetCode.setText(String.format("%s秒", aLong));
        });
    }

    private void enableSendCodeBtn() {
        tvGetCode.setText("重新获取");
        tvGetCode.setEnabled(true);
    }

    @Override
    public void goSetPassPage(String phone, String vCode) {
        // Example: a bind-phone title goes to the password page with the bind-password title; any
        // other title goes to the user info page marked as a registration.
        if (getIntent().getStringExtra("title").equals("绑定手机")) {
            ARouter.getInstance().build("/user/login/password").withString("phoneNumber", phone).withString("vCode", vCode).withString("title", getString(R.string.login_bindpass)).greenChannel().navigation();
        } else {
            ARouter.getInstance().build("/user/info").withBoolean("isRegister", true).withString("phoneNumber", phone).withString("vCode", vCode).greenChannel().navigation();
        }
    }

    @Override
    public void onGetRegisterAgreement(final String url) {

        // The listener captures url, so a later call replaces the handler with one for the new
        // URL.
        tvAgreement.setOnClickListener(view -> {
            // With no connection the tap is ignored.
            if (Tools.noInternet(LoginVerifyRegisterActivity.this))
                return;
            // Reuses the news detail route to show the agreement page at url, titled as the
            // registration agreement.
            ARouter.getInstance().build("/news/detail").withString("title", "注册协议").withString("url", url).withBoolean("transform", false).withBoolean("show", false).withBoolean("logo", false).greenChannel().navigation();
        });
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
        // Stops the timer so its ticks no longer reach views of a finished screen.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        presenter.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetPasswordSuccessEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and logout follows, matching what the back icon
        // does in goBack.
        super.onBackPressed();
        UserManager.getInstance().logout();
    }
}
