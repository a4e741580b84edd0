package com.cymevio.pl.module_user.user;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.lib_core.eventbus.ModifySuccessEvent;
import com.cymevio.pl.module_user.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The club choice that starts a registration (the login screen's 注册): SupportActivity's grid,
 * and once a club is saved the register screen follows.
 */
@Route(path = "/support/select")
public class SupportSelectActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onSupportSaved(ModifySuccessEvent event) {
        ARouter.getInstance().build("/user/login/verify_register")
                .withString("title", getString(R.string.login_register))
                .greenChannel()
                .navigation();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
