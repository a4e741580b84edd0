/*
 * Reads the app's own version name from the package manager, or gives an empty string when the
 * lookup fails.
 */
package com.cymevio.pl.lib_core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
