package com.cymevio.pl.lib_core.base;

import android.support.v4.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The application under Robolectric, which keeps ARouter's static state between tests: it drops the
 * previous test's router (allowed in debug mode) so that routes start activities in this test's app, and
 * FileProvider's cached roots.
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
        try {
            // FileProvider caches its roots per authority in a static map; they point into an earlier test's files dir
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
