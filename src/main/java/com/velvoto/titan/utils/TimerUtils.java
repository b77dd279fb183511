/*
 * Formats a duration in milliseconds as hours, minutes and seconds. It also uses Calendar to find
 * the Sunday that ends a Monday-based week of a given year.
 */
package com.velvoto.titan.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Durations as clock text, and week dates.
 */
public class TimerUtils {

    /** A duration in milliseconds as "HH:mm:ss". */
    public static String formatLongToTimeStr(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        // 3,723,000 ms is 3723 s, giving "01:02:03". Hours do not wrap at 24, so 90,000,000 ms
        // gives "25:00:00", and negative input gives "00:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** The last day (Sunday) of week number week of year, as "yyyy-MM-dd". */
    public static String getYearWeekEndDay(int year, int week) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // clear() drops the current time, so only the year, the week and the weekday decide the
        // date. With Monday first, Sunday is the last day of that week.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.WEEK_OF_YEAR, week);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
