/*
 * Writes debug and error messages to the Android log under one fixed tag.
 */
package com.cymevio.pl.lib_core.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "PL";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
