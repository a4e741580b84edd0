/*
 * Converts between dp and pixels using the context's display metrics.
 */
package com.cymevio.pl.lib_core.utils;

import android.content.Context;

public class DensityUtil {

    public static int getMobileWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds: 10 dp at density 2.75 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
