/*
 * Shows a popup, 70% of the screen wide, holding a radio list of year-month labels from one month
 * back to five months ahead. Picking one passes its label to the OnSelectDate callback and closes
 * the popup. The constructor inflates the layout, stores the callback and builds the list, and it
 * checks the current month's button as the last step of that build.
 */
package com.velvoto.titan.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.bean.CustomDate;

public class SelectDataPoppup extends PopupWindow {
    private final OnSelectDate osd;
    private boolean isFirst = true;
    /**
     * Field initializers run after the super constructor, so the inflated content view already
     * exists here.
     */
    private final RadioGroup radio_group = (RadioGroup) this.getContentView().findViewById(R.id.radio_group);

    public interface OnSelectDate {
        void onSelectDate(String date);
    }

    public SelectDataPoppup(BaseActivity context, OnSelectDate osd) {
        super(context.getLayoutInflater().inflate(R.layout.popup_select_data, null),
                (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must be assigned before initDateList, because checking the default button there fires
        // the listener, and that listener reads osd.
        this.osd = osd;
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        initDateList(context.getLayoutInflater());
    }

    private void initDateList(LayoutInflater inflater) {
        // lag -1..5 builds seven buttons, so child index 1 is the button for lag 0, the current
        // month.
        for (int i = -1; i <= 5; i++) {
            RadioButton button = (RadioButton) inflater.inflate(R.layout.list_item_select_date, (ViewGroup) getContentView(), false);
            button.setText(getDateString(i));
            // Only a check reacts here; the uncheck that RadioGroup sends to the previously
            // checked button is ignored.
            button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (osd != null) {
                        osd.onSelectDate(button.getText().toString());
                        dismiss();
                    }
                }
            });
            radio_group.addView(button);
        }
        // Checking it runs the listener above at once, so the callback receives the current
        // month's label during construction.
        if (isFirst) {
            ((RadioButton) radio_group.getChildAt(1)).setChecked(true);
        }
        isFirst = false;
    }


    private String getDateString(int lag) {
        CustomDate date = new CustomDate();
        int year = date.getYear();
        // Only a month of 0 or one above 12 is wrapped: a current month of 10 with lag 5 gives 15,
        // so the year goes up by one and the month becomes 3.
        int month = date.getMonth() + lag;
        if (month == 0) {
            year--;
            month = 12;
        } else if (month > 12) {
            year++;
            month = month - 12;
        }
        // The month is not zero-padded, so March comes out as the year followed by "-3".
        return year + "-" + month;
    }
}
