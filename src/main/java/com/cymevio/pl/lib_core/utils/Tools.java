/*
 * Reports no internet as the negation of NetworkUtil.isConnected.
 */
package com.cymevio.pl.lib_core.utils;

import android.content.Context;

public class Tools {

    public static boolean noInternet(Context context) {
        return !NetworkUtil.isConnected(context);
    }
}
