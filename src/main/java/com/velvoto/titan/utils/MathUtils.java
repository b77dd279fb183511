/*
 * Adds price formatting and a numeric check to the library's number helpers.
 */
package com.velvoto.titan.utils;

import java.text.DecimalFormat;

/**
 * The library's number formatting, plus prices and a number check.
 */
public class MathUtils extends com.fenvilor.mylibrary.utils.MathUtils {

    /** A price with at most two decimals and no trailing zeros ("12", "9.9", "0.01"). */
    public static String getDoubleStr(double value) {
        // The '#' digits drop trailing zeros, so 12.0 gives "12" and 9.90 gives "9.9". The decimal
        // separator comes from the default locale.
        return new DecimalFormat("0.##").format(value);
    }

    /** Whether text is a whole or decimal number. */
    public static boolean isNumeric(String text) {
        // matches requires the whole string to fit, so "-1.5" passes while "+1", ".5", "1." and
        // "1e3" fail.
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }
}
