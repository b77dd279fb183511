/*
 * Builds its fields once from a Calendar and never recomputes them.
 */
package com.velvoto.titan.bean;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A calendar day: month runs 1-12, week is the day of the week (0 Sunday to 6 Saturday). The
 * no-argument constructor gives today.
 */
public class CustomDate implements Serializable {
    /**
     * Public and writable, but changing year, month or day leaves week as it was.
     */
    public int year;
    public int month;
    public int day;
    public int week;
    /**
     * Starts true under every constructor, because the field initializer runs before each
     * constructor body.
     */
    private boolean canClick = true;

    public CustomDate() {
        this(Calendar.getInstance());
    }

    public CustomDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time and all other fields, so only the date set next decides
        // the weekday.
        calendar.clear();
        // Calendar months start at 0, so month 3 is passed as 2; the default Calendar is lenient
        // and rolls overflow, so day 32 of a 31-day month gives the weekday of the next month's
        // first day while day keeps 32.
        calendar.set(year, month - 1, day);
        this.year = year;
        this.month = month;
        this.day = day;
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting 1 shifts it to 0-6.
        this.week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private CustomDate(Calendar calendar) {
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getWeek() {
        return week;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }
}
