/*
 * Formats a double with a DecimalFormat pattern the caller chooses.
 */
package com.fenvilor.mylibrary.utils;

import java.text.DecimalFormat;

/**
 * Number formatting.
 */
public class MathUtils {

    /** value formatted with a DecimalFormat pattern such as "#.0" or "0.00". */
    public static String getDouble(double value, String pattern) {
        // DecimalFormat rounds HALF_EVEN and uses the default locale's symbols, so on a locale
        // with a decimal comma, 1.5 with "0.00" gives "1,50".
        return new DecimalFormat(pattern).format(value);
    }
}
