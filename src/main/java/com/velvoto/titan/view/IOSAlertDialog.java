/*
 * Reuses the base dialog's views and changes only how the buttons are placed and how the content
 * is filled. builder is overridden just to return this type, so calls can chain into setView.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The rounded prompt dialog with room for a custom view under the title (e.g. a date picker) and
 * the buttons in iOS order: negative (cancel) on the left, positive on the right.
 */
public class IOSAlertDialog extends AlertDialog {

    public IOSAlertDialog(Context context) {
        super(context);
    }

    @Override
    public IOSAlertDialog builder() {
        super.builder();
        return this;
    }

    @Override
    protected void addButtons() {
        // Width 0 with weight 1 splits the row evenly; the negative button is added first, so it
        // sits on the left.
        buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public IOSAlertDialog setView(View view) {
        // Clears the content area first, so only the last view passed in is kept.
        content.removeAllViews();
        content.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }
}
