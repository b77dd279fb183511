/*
 * Builds a row of NumberPickers seeded from the numbers in a label and reads them back in display
 * order. timePickerView must run first: it clears and refills the pickers list that getTxtTime
 * walks, so the returned text always reflects the most recent view. The format is picked by which
 * characters the label contains, and any number missing from the label is filled in from today's
 * date. Each wheel's start value is clamped to its range as it is created.
 */
package com.velvoto.titan.timePicket;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date wheels for the ranking screens. {@link #timePickerView(String)} reads the current label and
 * shows the wheels it holds: "2024年3月5日" year, month and day; "2024年第10周" year and week;
 * "2024年3月" year and month. {@link #getTxtTime} joins the shown values, each followed by its
 * separator (year, month or week, day, hour, minute, second in that order).
 */
public class TimePickerShow {

    /**
     * Lowest year offered on the year wheel; earlier years in a label are clamped up to it.
     */
    private static final int FIRST_YEAR = 2010;

    private final Context context;
    /**
     * Filled in the order wheels are added to the row; getTxtTime pairs wheel i with the i-th
     * separator.
     */
    private final List<NumberPicker> pickers = new ArrayList<>();

    public TimePickerShow(Context context) {
        this.context = context;
    }

    public View timePickerView(String text) {
        // Clearing first keeps wheels from an earlier view out of getTxtTime.
        pickers.clear();
        Calendar now = Calendar.getInstance();
        int[] values = new int[3];
        // Only the first three runs of digits count: "2024年第10周" gives {2024, 10}, and "2024年3月5日"
        // gives {2024, 3, 5}. A null label yields no numbers, so every wheel starts at today.
        Matcher matcher = Pattern.compile("\\d+").matcher(text == null ? "" : text);
        int count = 0;
        while (count < 3 && matcher.find()) {
            values[count++] = Integer.parseInt(matcher.group());
        }
        int year = count > 0 ? values[0] : now.get(Calendar.YEAR);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // The upper bound is the later of the label's year and the current year, so a future year
        // in the label stays selectable.
        final NumberPicker yearPicker = picker(layout, FIRST_YEAR, Math.max(year, now.get(Calendar.YEAR)), year);
        if (text != null && text.contains("周")) {
            // Week wheel, range 1 to 53, with no listener tying its range to the chosen year.
            picker(layout, 1, 53, count > 1 ? values[1] : now.get(Calendar.WEEK_OF_YEAR));
        } else {
            // Calendar.MONTH is zero-based, so 1 is added to show January as 1.
            final NumberPicker monthPicker = picker(layout, 1, 12, count > 1 ? values[1] : now.get(Calendar.MONTH) + 1);
            if (text != null && text.contains("日")) {
                // Starts at 31 days; limitDays trims the maximum to the real length of the chosen
                // month.
                final NumberPicker dayPicker = picker(layout, 1, 31, count > 2 ? values[2] : now.get(Calendar.DAY_OF_MONTH));
                NumberPicker.OnValueChangeListener limitDays = (picker, oldVal, newVal) -> {
                    Calendar cal = Calendar.getInstance();
                    cal.clear();
                    // clear() and day 1 keep the month from rolling over: keeping today's day 31
                    // while setting February would move the date into March. Example: year 2024,
                    // month 2 gives 29, so the day wheel's maximum becomes 29 and a shown 30 or 31
                    // drops to 29.
                    cal.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                    dayPicker.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                };
                yearPicker.setOnValueChangedListener(limitDays);
                monthPicker.setOnValueChangedListener(limitDays);
                // Called once by hand so the day wheel is limited for the seeded month before the
                // user turns anything.
                limitDays.onValueChange(monthPicker, 0, monthPicker.getValue());
            }
        }
        return layout;
    }

    /**
     * Example: a week view showing 2024 and 10, called as ("年", "周", "日", "", "", ""), returns
     * "2024年10周"; only as many separators are used as there are wheels.
     */
    public String getTxtTime(String year, String month, String day, String hour, String minute, String second) {
        String[] separators = {year, month, day, hour, minute, second};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pickers.size() && i < separators.length; i++) {
            builder.append(pickers.get(i).getValue()).append(separators[i]);
        }
        return builder.toString();
    }

    private NumberPicker picker(LinearLayout layout, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The start value is forced into range: month 0 becomes 1, and year 2009 becomes 2010.
        picker.setValue(Math.max(min, Math.min(max, value)));
        // Keeps the wheel's inner text field from taking focus, so tapping a wheel doesn't open
        // the soft keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 gives every wheel an equal share of the row.
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pickers.add(picker);
        return picker;
    }
}
