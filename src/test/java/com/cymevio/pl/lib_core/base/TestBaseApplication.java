package com.cymevio.pl.lib_core.base;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The application under Robolectric, which keeps ARouter's static state between tests: it drops the
 * previous test's router (allowed in debug mode) so that routes start activities in this test's app.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        ARouter.openDebug();
        try {
            ARouter.getInstance().destroy();
        } catch (RuntimeException notYetStarted) {
            // the first test of the JVM
        }
        super.onCreate();
    }
}
