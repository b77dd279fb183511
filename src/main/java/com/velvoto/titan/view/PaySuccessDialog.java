/*
 * Wraps a plain Dialog that shows the pay-success layout. builder must be called before show or
 * dismiss, because mDialog is only created there.
 */
package com.velvoto.titan.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;

public class PaySuccessDialog {

    private Dialog mDialog;
    private final Activity activity;

    public PaySuccessDialog(Activity activity) {
        this.activity = activity;
    }

    public PaySuccessDialog builder() {
        // 获取Dialog布局
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each builder call creates a new Dialog and drops the reference to any earlier one.
        mDialog = new Dialog(activity, R.style.style_dialog);
        // Only outside touches are blocked; setCancelable is not called, so the back key can still
        // cancel.
        mDialog.setCanceledOnTouchOutside(false);
        // Inflated without a parent, so the params passed to addContentView set full width and
        // content height.
        View view = inflater.inflate(R.layout.dialog_pay_success, null);
        mDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

}
