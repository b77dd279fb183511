/*
 * Static helpers turn epoch milliseconds into display strings through getTime with fixed patterns,
 * and turn server date strings back into milliseconds through parse. A new SimpleDateFormat is
 * built on every call, so no formatter is shared between calls or threads.
 */
package com.fenvilor.mylibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting. Times are milliseconds since the epoch in the device's time zone;
 * server date strings are "yyyy-MM-dd HH:mm:ss".
 */
public class DateFormedUtils {

    public static final String PATTERN_FULL = "yyyy-MM-dd HH:mm:ss";

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so index 0 is Sunday.
     */
    protected static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Formats time with pattern. */
    public static String getTime(long time, String pattern) {
        // Locale.CHINA fixes digits and month names whatever the device language; the time zone is
        // the device default. Pattern "HH:mm" on a time of 09:05 local gives "09:05".
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String getDateTime(Calendar calendar, String pattern) {
        // Like getTime, but takes the instant from a Calendar; the formatter uses the default
        // zone, not the Calendar's own zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /** "HH:mm" */
    public static String getTime_HH_MM(long time) {
        return getTime(time, "HH:mm");
    }

    /** "MM-dd HH:mm" */
    public static String getTime_MM_dd_HH_MM(long time) {
        return getTime(time, "MM-dd HH:mm");
    }

    /** "yyyy-MM-dd" */
    public static String formatDate(long time) {
        return getTime(time, "yyyy-MM-dd");
    }

    /** "MM月dd日" */
    public static String get_Long_MM_dd(long time) {
        return getTime(time, "MM月dd日");
    }

    /** "MM-dd" */
    public static String getTime_MM_DD2(long time) {
        return getTime(time, "MM-dd");
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String getTimeZ(long time) {
        return getTime(time, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy年MM月dd日" */
    public static String getTime_YY_MM_DD(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
    }

    /** The weekday's name, 星期日 to 星期六. */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK is 1 for Sunday, so a Sunday reads index 0 and a Saturday (7) reads index 6.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Parses a "yyyy-MM-dd HH:mm:ss" string to milliseconds; 0 when it can't be read. */
    public static long getStringToDate(String time) {
        // A string without the seconds, or with '/' separators, does not parse and gives 0.
        return parse(time, PATTERN_FULL);
    }

    /** Parses value with pattern to milliseconds; 0 when it can't be read. */
    protected static long parse(String value, String pattern) {
        // Null gives 0 instead of an exception. 0 is also the epoch itself, so a caller cannot
        // tell a failed parse from a time of exactly 0.
        if (value == null) {
            return 0;
        }
        try {
            // parse reads from the start and ignores any text after a full match, so trailing
            // characters still yield a time.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(value).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
