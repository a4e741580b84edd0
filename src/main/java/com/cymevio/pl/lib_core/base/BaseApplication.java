/*
 * Keeps the application context in a static field from onCreate on, and initialises ARouter there
 * before any screen navigates by route.
 */
package com.cymevio.pl.lib_core.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ARouter.init(this);
    }

    public static Context getBaseApplicationContext() {
        return context;
    }
}
