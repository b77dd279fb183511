/*
 * Builds a dialog's views in code and offers chained setters. builder() must be called first,
 * because it creates every view and the Dialog that the setters, show and dismiss use; calling
 * them earlier throws a NullPointerException on the null fields. Setters only fill in text and
 * make their part visible, and anything not set stays GONE. Subclasses can rearrange the button
 * row through addButtons and add their own views to content.
 */
package com.velvoto.titan.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rounded prompt dialog built in code: a title, a message and up to two buttons side by side (the
 * positive one first). Only the buttons that were set are shown; a tap runs its listener and closes
 * the dialog. Use: {@code new AlertDialog(context).builder().setTitle(..).setMsg(..)...show()}.
 */
public class AlertDialog {

    protected final Context context;
    protected Dialog dialog;
    protected LinearLayout root;
    protected TextView txt_title;
    protected TextView txt_msg;
    protected LinearLayout content;
    protected LinearLayout buttons;
    protected TextView btn_pos;
    protected TextView btn_neg;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // One 16dp unit is shared by the title and message padding and the gap above the divider.
        int pad = dp(16);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);
        // The dialog is at least three quarters of the screen width, so a short message does not
        // make it narrow.
        root.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 4);

        txt_title = new TextView(context);
        txt_title.setTextColor(Color.BLACK);
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setPadding(pad, pad, pad, 0);
        // Hidden until setTitle is called, so a dialog without a title leaves no empty space.
        txt_title.setVisibility(View.GONE);
        root.addView(txt_title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        txt_msg = new TextView(context);
        txt_msg.setTextColor(Color.DKGRAY);
        txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        txt_msg.setGravity(Gravity.CENTER);
        txt_msg.setPadding(pad, pad / 2, pad, 0);
        txt_msg.setVisibility(View.GONE);
        root.addView(txt_msg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Empty container between the message and the divider; it is protected, so subclasses can
        // put extra views here.
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        // The divider is 1 pixel high, not 1dp.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.topMargin = pad;
        root.addView(line, lineParams);

        buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btn_pos = button();
        btn_neg = button();
        // Called only after both buttons exist, so an override can place or reorder them.
        addButtons();
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        dialog = new Dialog(context);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been set.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // A transparent window background lets only the rounded white shape show, without the
            // default frame around its corners.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    /**
     * Puts the two buttons in the button row: positive on the left, negative on the right.
     */
    protected void addButtons() {
        // Width 0 with weight 1 splits the row equally. A button left GONE takes no space, so a
        // lone visible button fills the whole row.
        buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        txt_msg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // The listener runs first and the dialog then always closes; a null listener just closes
        // it.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
    }

    private TextView button() {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF007AFF);
        button.setVisibility(View.GONE);
        return button;
    }

    protected int dp(int value) {
        // Rounds to the nearest pixel. Example: dp(1) at density 1.5 gives 1.5 + 0.5 = 2.0, which
        // is 2.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
