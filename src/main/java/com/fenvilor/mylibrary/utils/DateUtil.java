/*
 * Static calendar helpers for month grids and news lists: month length, weekday names, today tests
 * and a relative "how long ago" text. Each call reads the device clock and default zone at that
 * moment and builds a new Calendar or formatter.
 */
package com.fenvilor.mylibrary.utils;

import com.fenvilor.mylibrary.bean.CustomDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar arithmetic and dates shown relative to now. Months run 1-12.
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Days in month (1-12; 0 and 13 roll into the year before and after). */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 is set so the month itself cannot roll over, as setting day 31 in a 30-day month
        // would.
        calendar.set(year, month - 1, 1);
        // getActualMaximum depends on the year: month 2 gives 29 in a leap year and 28 in other
        // years.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The weekday of a date, 周日 to 周六. */
    public static String getWeekDayString(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        // Same indexing as CustomDate's week: DAY_OF_WEEK 1 (Sunday) reads index 0.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static boolean isToday(CustomDate date) {
        CustomDate today = new CustomDate();
        // Builds a fresh today on each call; the weekday is not compared.
        return date.year == today.year && date.month == today.month && date.day == today.day;
    }

    /** Today's day of the month. */
    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** "MM-dd" */
    public static String getDateFormatMMDD(Date date) {
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }

    /**
     * A publish time relative to now: "刚刚", "n分钟前", "n小时前", "n天前" within a week, then
     * "MM-dd" this year and "yyyy-MM-dd" before.
     */
    public static String getTimeFormatText(long time) {
        long diff = System.currentTimeMillis() - time;
        // A time in the future gives a negative diff and lands here, so it reads 刚刚.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates: a diff of 119 s gives 1分钟前, and 3599 s gives 59分钟前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            // Counts 24-hour spans, not calendar days: 30 hours ago reads 1天前 even if that was two
            // dates back. The largest value shown is 6天前.
            return diff / DAY + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Older times compare only the year: a date this year prints without its year, any earlier
        // one with it.
        String pattern = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
