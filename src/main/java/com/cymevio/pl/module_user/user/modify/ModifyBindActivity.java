/*
 * Collects the account password as the first step of a phone rebind and hands it to the verify
 * screen. The Next click reads the field at click time, stops with a hint toast when it is empty,
 * and otherwise routes to "/user/modify/bind_verify" with the text under the key "password".
 */
package com.cymevio.pl.module_user.user.modify;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.module_user.R;

/**
 * The first step of rebinding the phone (the profile's 手机号): the account's current password,
 * which the rebind screen sends with the new phone and its code.
 */
@Route(path = "/user/modify/bind")
public class ModifyBindActivity extends BaseActivity {

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_modify_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        enableTranslucentStatusBar(findViewById(R.id.rlHead));
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.user_modify_bind);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        EditText etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.tvNext).setOnClickListener(v -> {
            String password = etPassword.getText().toString();
            // Only an empty field is refused; whitespace is not trimmed, so a password of spaces
            // is passed on as typed.
            if (TextUtils.isEmpty(password)) {
                toast(getString(R.string.login_password_hint), R.layout.toast);
                return;
            }
            ARouter.getInstance().build("/user/modify/bind_verify").withString("password", password).navigation();
            // Closing after navigating keeps this step out of the back stack.
            finish();
        });
    }
}
