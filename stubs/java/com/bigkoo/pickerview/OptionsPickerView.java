/* Stand-in for Android-PickerView (not served by any registry): a dialog to pick one option, or an
   option and one of its sub-options, on wheels; confirming reports the indexes chosen. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private ArrayList<T> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<T>> options2Items;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel2.setVisibility(android.view.View.GONE);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (linkage && options2Items != null) {
                setLabels(wheel2, labels(subItems(newVal)), 0);
            }
        });
    }

    public void setPicker(ArrayList<T> items) {
        setPicker(items, null, false);
    }

    public void setPicker(ArrayList<T> items, ArrayList<ArrayList<T>> subItems, boolean linkage) {
        options1Items = items == null ? new ArrayList<T>() : items;
        options2Items = subItems;
        this.linkage = linkage;
        setLabels(wheel1, labels(options1Items), 0);
        wheel2.setVisibility(subItems == null ? android.view.View.GONE : android.view.View.VISIBLE);
        if (subItems != null) {
            setLabels(wheel2, labels(subItems(0)), 0);
        }
    }

    public void setCyclic(boolean cyclic) {
        wheel1.setWrapSelectorWheel(cyclic);
        wheel2.setWrapSelectorWheel(cyclic);
    }

    public void setSelectOptions(int option1) {
        wheel1.setValue(Math.max(0, Math.min(option1, wheel1.getMaxValue())));
        if (options2Items != null) {
            setLabels(wheel2, labels(subItems(wheel1.getValue())), 0);
        }
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1);
        if (options2Items != null) {
            wheel2.setValue(Math.max(0, Math.min(option2, wheel2.getMaxValue())));
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null && !options1Items.isEmpty()) {
            // The third index is always 0, as this stub has no third wheel; the library reports
            // the third wheel's choice.
            listener.onOptionsSelect(wheel1.getValue(), options2Items == null ? 0 : wheel2.getValue(), 0);
        }
    }

    private ArrayList<T> subItems(int option1) {
        if (options2Items == null || option1 < 0 || option1 >= options2Items.size() || options2Items.get(option1) == null) {
            return new ArrayList<>();
        }
        return options2Items.get(option1);
    }

    private static String[] labels(ArrayList<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }
}
