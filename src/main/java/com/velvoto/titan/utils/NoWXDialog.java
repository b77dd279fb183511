/*
 * Wraps a Dialog that shows the dialog_pay_nowx layout over an Activity. builder must run before
 * show or dismiss, because it alone creates mDialog, which is null until then.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;

/**
 * 自定义对话框
 */

public class NoWXDialog {
    private final Activity activity;
    private Dialog mDialog;

    /**
     * 构造方法
     */
    public NoWXDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获取Dialog
     */
    public NoWXDialog builder() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialog = new Dialog(activity, R.style.style_dialog);
        // No handlers are attached to the layout here, so the dialog closes by a touch outside,
        // the back key, or dismiss.
        mDialog.setCanceledOnTouchOutside(true);
        // 加载自定义Dialog布局
        View layout = inflater.inflate(R.layout.dialog_pay_nowx,null);
        // Each builder call creates a fresh Dialog and drops the reference to any earlier one.
        mDialog.addContentView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 显示方法
     */
    public void show() {
        mDialog.show();
    }

    /**
     * 隐藏方法
     */
    public void dismiss() {
        mDialog.dismiss();
    }
}
