/* Stand-in for Android-PickerView (not served by any registry): a dialog to pick a date (year, month
   and, for YEAR_MONTH_DAY, day) on wheels within a range of years; confirming reports the date. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog of NumberPicker wheels for year, month and, with YEAR_MONTH_DAY, day; changing year or
 * month sets the day wheel's maximum to that month's length, and confirming hands the listener the
 * chosen date at midnight, on day 1 when the day wheel is hidden.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY,
        YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        dayWheel.setMinValue(1);
        dayWheel.setVisibility(type == Type.YEAR_MONTH_DAY ? android.view.View.VISIBLE : android.view.View.GONE);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        setRange(year - 100, year + 100);
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        setTime(new Date());
    }

    public void setRange(int startYear, int endYear) {
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        yearWheel.setValue(calendar.get(Calendar.YEAR));
        monthWheel.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDays();
        dayWheel.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setWrapSelectorWheel(cyclic);
        monthWheel.setWrapSelectorWheel(cyclic);
        dayWheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            int day = dayWheel.getVisibility() == android.view.View.VISIBLE ? dayWheel.getValue() : 1;
            calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, day);
            listener.onTimeSelect(calendar.getTime());
        }
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
