/*
 * Adds app-specific date forms on top of the library class, mostly by passing fixed patterns to
 * the inherited getTime and parse. Parsing yields epoch milliseconds, with 0 for text that can't
 * be read, and nextDay relies on that 0 to fall back to the current time. Each pair of duration or
 * day-offset methods shares one private worker, formatDuration or nextDay, and the two public
 * methods differ only in how they call it.
 */
package com.velvoto.titan.utils;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The library's date formatting, plus the forms only the app uses.
 */
public class DateFormedUtils extends com.fenvilor.mylibrary.utils.DateFormedUtils {

    /** Milliseconds of a date string in the given pattern; 0 when it can't be read. */
    public static long stringToLong(String time, String pattern) {
        return parse(time, pattern);
    }

    /** The date of a string in the given pattern. */
    public static Date stringToDate(String time, String pattern) throws java.text.ParseException {
        // Unlike the other helpers, this parses with the default locale and passes a
        // ParseException on to the caller instead of returning 0.
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).parse(time);
    }

    /** Milliseconds of value read with pattern (argument order: pattern first). */
    public static long getDefineTime(String pattern, String value) {
        // This is stringToLong with the two arguments swapped, so callers must pass the pattern
        // first.
        return parse(value, pattern);
    }

    public static String longToStr(long time, String pattern) {
        return getTime(time, pattern);
    }

    public static long dateToLong(Date date) {
        // A null date gives 0, the same value parse returns for text it can't read.
        return date == null ? 0 : date.getTime();
    }

    /** "yyyy-MM-dd" of a date. */
    public static String getDataTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** The weekday's name of a time. */
    public static String getWeekOfLong(long time) {
        return getWeekOfDate(new Date(time));
    }

    /** "yyyy-MM-dd" */
    public static String formateDate(long time) {
        return getTime(time, "yyyy-MM-dd");
    }

    /** "yyyy-MM" */
    public static String getTime_yyyy_MM(long time) {
        return getTime(time, "yyyy-MM");
    }

    /** "yyyy年MM月dd日" */
    public static String formateTimeYY_MM_DD(long time) {
        return getTime(time, "yyyy年MM月dd日");
    }

    /** "dd" */
    public static String formatDay(long time) {
        return getTime(time, "dd");
    }

    /** "yyyy-MM-dd HH:mm" */
    public static String getTime_YYYY_MM_DD_HH_MM(long time) {
        return getTime(time, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy-MM-dd HH:mm:ss", the form of the server's times. */
    public static String getNeedModelTime(long time) {
        return getTime(time, PATTERN_FULL);
    }

    /** "yyyy-MM-dd HH:mm", the form shown to the user. */
    public static String getNeedModelTimeOuter(long time) {
        return getTime(time, "yyyy-MM-dd HH:mm");
    }

    /** Shows a duration as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static void getTime_Duration_HH_MM(TextView textView, long duration) {
        textView.setText(formatDuration(duration, false));
    }

    /** A duration as "HH:mm:ss". */
    public static String getTimeDuration_HH_MM_SS(long duration) {
        return formatDuration(duration, true);
    }

    private static String formatDuration(long duration, boolean withHours) {
        // Negative durations count as zero, and the division drops partial seconds. For example,
        // 3725000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds.
        long seconds = Math.max(duration, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        // With hours forced, 65000 ms gives "00:01:05". Otherwise the hour field appears only from
        // 3600 s on, so the same value gives "01:05".
        if (withHours || hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * The day offset days ("-3", "2") from date (in pattern; null for today), formatted with pattern.
     */
    public static String getNextDay(String date, String offset, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(nextDay(date, offset, pattern).getTime());
    }

    /** The weekday's name of the day offset days from date ("yyyy-MM-dd"; null for today). */
    public static String getNextDayWeek(String date, String offset) {
        // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to SATURDAY (7), so WEEK_DAYS is indexed 0 for
        // Sunday through 6 for Saturday.
        return WEEK_DAYS[nextDay(date, offset, "yyyy-MM-dd").get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static Calendar nextDay(String date, String offset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // A null date, or one that parse can't read (millis of 0), leaves the calendar at the
        // current time.
        if (date != null) {
            long millis = parse(date, pattern);
            if (millis != 0) {
                calendar.setTimeInMillis(millis);
            }
        }
        // The offset is trimmed and parsed as a signed integer, so " -3 " moves three days back,
        // and Calendar.add carries over month and year ends. An offset that isn't an integer
        // throws NumberFormatException.
        calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(offset.trim()));
        return calendar;
    }
}
