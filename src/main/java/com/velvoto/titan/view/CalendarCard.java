/*
 * Draws one month and turns taps into a selected day. showDate always holds day 1 of the shown
 * month, and its week field is used as the grid column of that day. Drawing and hit-testing both
 * use the same rule, cell = week + day - 1. selectedDate is separate and may lie in another month,
 * and then nothing is circled. changeDate fires whenever showDate is replaced, and clickDate fires
 * only for a tap that lands on a real day.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velvoto.titan.bean.CustomDate;

import java.util.Calendar;

/**
 * One month as a grid of days, six rows of seven columns starting on Sunday. Today is written in
 * red, the selected day on a red circle. A tap on a day reports it through
 * {@link OnCellClickListener#clickDate}; the shown month moves with leftSlide (earlier) and
 * rightSlide (later) and is reported through {@link OnCellClickListener#changeDate}.
 */
public class CalendarCard extends View {

    private static final int COLUMNS = 7;
    private static final int ROWS = 6;
    /**
     * Used both for today's text and for the selection circle.
     */
    private static final int RED = 0xFFE60012;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCellClickListener mCellClickListener;
    private CustomDate selectedDate;
    private CustomDate showDate;
    /**
     * The down position is kept for two checks: whether the gesture was a tap, and which cell it
     * hit.
     */
    private float downX;
    private float downY;

    public interface OnCellClickListener {
        void clickDate(CustomDate date);

        void changeDate(CustomDate date);
    }

    public CalendarCard(Context context) {
        this(context, (AttributeSet) null);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No listener is set here, so the first changeDate report from init reaches no one.
        init(new CustomDate());
    }

    public CalendarCard(Context context, CustomDate selectedDate, OnCellClickListener listener) {
        super(context);
        // The listener is set before init, so it receives the first month through changeDate.
        this.mCellClickListener = listener;
        init(selectedDate == null ? new CustomDate() : selectedDate);
    }

    private void init(CustomDate selected) {
        selectedDate = selected;
        // The day is forced to 1, since the week field is used as the position of day 1.
        showDate = new CustomDate(selected.year, selected.month, 1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(RED);
        reportMonth();
    }

    /**
     * Redraws the month, e.g. after the selection changed.
     */
    public void update() {
        invalidate();
    }

    public void leftSlide() {
        // Month 1 wraps to 12 of the year before; rightSlide wraps 12 to 1 of the year after.
        int month = showDate.month == 1 ? 12 : showDate.month - 1;
        int year = showDate.month == 1 ? showDate.year - 1 : showDate.year;
        showDate = new CustomDate(year, month, 1);
        reportMonth();
        update();
    }

    public void rightSlide() {
        int month = showDate.month == 12 ? 1 : showDate.month + 1;
        int year = showDate.month == 12 ? showDate.year + 1 : showDate.year;
        showDate = new CustomDate(year, month, 1);
        reportMonth();
        update();
    }

    private void reportMonth() {
        if (mCellClickListener != null) {
            mCellClickListener.changeDate(showDate);
        }
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months count from 0, hence month - 1. clear() keeps leftover time fields from
        // affecting the result.
        calendar.set(showDate.year, showDate.month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        // The text size is 40% of the smaller cell side.
        textPaint.setTextSize(Math.min(cellWidth, cellHeight) * 0.4f);
        CustomDate today = new CustomDate();
        int firstColumn = showDate.week;
        for (int day = 1; day <= daysInMonth(); day++) {
            // Example: week 3 puts day 1 in cell 3 (row 0, column 3), and day 5 in cell 7 (row 1,
            // column 0).
            int cell = firstColumn + day - 1;
            float cx = (cell % COLUMNS + 0.5f) * cellWidth;
            float cy = (cell / COLUMNS + 0.5f) * cellHeight;
            // Compared field by field, because each date is a separate object.
            boolean selected = selectedDate.year == showDate.year && selectedDate.month == showDate.month
                    && selectedDate.day == day;
            boolean isToday = today.year == showDate.year && today.month == showDate.month && today.day == day;
            if (selected) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, circlePaint);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(isToday ? RED : 0xFF333333);
            }
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on down is what makes the view receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
                // A move of 10dp or more on either axis counts as a swipe and selects nothing.
                float slop = 10 * getResources().getDisplayMetrics().density;
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    int column = (int) (downX / (getWidth() / (float) COLUMNS));
                    int row = (int) (downY / (getHeight() / (float) ROWS));
                    // Inverse of the onDraw mapping: row 1, column 0 with week 3 gives 7 - 3 + 1 =
                    // 5. Cells before day 1 or past the month's end give numbers out of range and
                    // are ignored.
                    int day = row * COLUMNS + column - showDate.week + 1;
                    if (day >= 1 && day <= daysInMonth()) {
                        selectedDate = new CustomDate(showDate.year, showDate.month, day);
                        update();
                        if (mCellClickListener != null) {
                            mCellClickListener.clickDate(selectedDate);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
