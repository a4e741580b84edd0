/*
 * Takes a new password and its repeat, then sends them through VerifyPresenter as a set, bind or
 * reset request chosen by the "title" extra. The phone number, verification code and title come
 * from the launching intent and must be read before the UI is set up. When the presenter reports
 * success through backToLogin, a SetPasswordSuccessEvent is posted and the screen closes. Several
 * VerifyView callbacks do nothing here.
 */
package com.cymevio.pl.module_user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.cymevio.pl.module_user.R;
import com.cymevio.pl.module_user.R2;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.eventbus.SetPasswordSuccessEvent;
import com.cymevio.pl.lib_core.manager.UserManager;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/login/password")
public class LoginPasswordActivity extends BaseActivity implements VerifyView {
    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.ivBack)
    ImageView back;
    @BindView(R2.id.etPassword)
    EditText etPassword;
    @BindView(R2.id.etPasswordRepeat)
    EditText etPasswordRepeat;
    @BindView(R2.id.tvNext)
    TextView tvNext;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;

    private VerifyPresenter presenter;
    /**
     * Read from the intent in getIntentData; each is null when its extra is absent.
     */
    private String phoneNumber;
    private String vCode;
    private String title;

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    @OnClick(R2.id.rlMain)
    void hideKey(View view) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // 强制隐藏键盘
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTranslucentStatus();

        enableTranslucentStatusBar(tool);

        // Must run before initUI, which reads title.
        getIntentData();

        initUI();
    }

    private void initUI() {
        // The bind title also shows the set-password heading; any other title shows the reset
        // heading.
        if (title.equals(getString(R.string.login_setpass)) || title.equals(getString(R.string.login_bindpass))) {
            tvTitle.setText(getString(R.string.login_setpass));
        } else {
            tvTitle.setText(getString(R.string.login_resetpass));
        }

        presenter = new VerifyPresenter(this);

        // throttleFirst passes one click per 1000 ms, so a double tap sends one request. The
        // branches compare title with the same string resources used for the heading: set, then
        // bind, which also sends the stored user token, otherwise reset. Both password entries are
        // trimmed before sending.
        RxView.clicks(tvNext)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o ->
                    {
                        if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.login_setpass))) {
                            presenter.setPassword(phoneNumber, etPassword.getText().toString().trim(),
                                    etPasswordRepeat.getText().toString().trim(),
                                    vCode);
                        } else if (!TextUtils.isEmpty(title) && title.equals(getString(R.string.login_bindpass))) {
                            presenter.setBindPassword(phoneNumber, etPassword.getText().toString().trim(),
                                    etPasswordRepeat.getText().toString().trim(),
                                    vCode,
                                    UserManager.getInstance().getToken());
                        } else {
                            presenter.resetPassword(phoneNumber, etPassword.getText().toString().trim(),
                                    etPasswordRepeat.getText().toString().trim(),
                                    vCode);
                        }
                    }
                );
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_password;
    }

    @Override
    public void showErrorInfo(String msg) {
        toast(msg, R.layout.toast);
    }

    @Override
    public void backToLogin() {
        // Posted as a normal, not sticky, event, so only subscribers registered at this moment
        // receive it.
        EventBus.getDefault().post(new SetPasswordSuccessEvent());
        finish();
    }

    @Override
    public void toastInfo(String msg) {
        toast(msg, R.layout.toast);
    }

    @Override
    public void startCountDown() {

    }

    @Override
    public void goSetPassPage(String phone, String vCode) {

    }

    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onGetRegisterAgreement(String result) {

    }

    private void getIntentData() {
        Intent intent = getIntent();
        // getStringExtra yields null for a key the launching intent did not set.
        phoneNumber = intent.getStringExtra("phoneNumber");
        vCode = intent.getStringExtra("vCode");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created in initUI during onCreate, so it is set here after a normal
        // creation.
        presenter.destroy();
    }
}
