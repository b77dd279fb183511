/*
 * Extends the library's calendar helpers with a match-clock minute string and the current hour of
 * day.
 */
package com.velvoto.titan.utils;

import java.util.Calendar;

/**
 * The library's calendar helpers, plus match minutes and the current hour.
 */
public class DateUtil extends com.fenvilor.mylibrary.utils.DateUtil {

    /** A played time as whole minutes, the way a match clock shows it ("23'"). */
    public static String longCastMin(long millis) {
        // Integer division drops partial minutes and negative values count as zero, so 1385000 ms
        // gives "23'".
        return Math.max(millis, 0) / 60000 + "'";
    }

    /** The hour of the day now, 0-23. */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
