package com.cymevio.pl.lib_core.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for figures shown to the user.
 */
public class DecimalCalculate {

    /** a / b rounded half up to two decimals. */
    public static double div(double a, double b) {
        return div(a, b, 2);
    }

    /** a / b rounded half up to scale decimals; throws ArithmeticException when b is 0. */
    public static double div(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** v rounded half up to scale decimals. */
    public static double round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** -1, 0 or 1 as a is less than, equal to or greater than b. */
    public static int compareTo(double a, double b) {
        return BigDecimal.valueOf(a).compareTo(BigDecimal.valueOf(b));
    }
}
