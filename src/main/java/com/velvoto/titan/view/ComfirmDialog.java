/*
 * Modal two-button confirmation dialog with an optional checkbox row. The constructor inflates the
 * layout, looks up the views and wires both buttons to onClick. onClick passes the checkbox state
 * to the left or right callback of ComfirmListener and then dismisses. The text setters may be
 * called any time after construction.
 */
package com.velvoto.titan.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;

/**
 * 类描述：自定义dialog
 */
public class ComfirmDialog extends Dialog implements View.OnClickListener {

    private TextView mContent;
    private TextView mTitle;
    private TextView mLeftBtn;
    private TextView mRightBtn;
    private final ComfirmListener mListener;
    private CheckBox checkBox;
    private LinearLayout llChooes;

    public ComfirmDialog(Context mContext, final ComfirmListener mListener) {
        super(mContext, R.style.dialog_style);

        // Must run before setContentView. Back press and outside touches are disabled, so the two
        // buttons are the only way to close the dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        setContentView(R.layout.dialog_comfirm);
        initView();
        setListener();
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Assigned last; no click can be delivered until the constructor returns, so onClick
        // always sees the listener set.
        this.mListener = mListener;
    }

    private void initView() {
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        llChooes = (LinearLayout) findViewById(R.id.ll_chooes);
        mContent = (TextView) findViewById(R.id.dialog_comfirm_content);
        mTitle = (TextView) findViewById(R.id.dialog_comfirm_title);
        mLeftBtn = (TextView) findViewById(R.id.dialog_comfirm_left_btn);
        mRightBtn = (TextView) findViewById(R.id.dialog_comfirm_right_btn);
    }

    private void setListener() {
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
    }

    /*** 设置dialog选择模式***/
    public void setSingle(boolean chooes) {
        // Only shows or hides the row; the checkbox state is still read and passed to the
        // callbacks while the row is hidden.
        if (chooes) {
            llChooes.setVisibility(View.VISIBLE);
        } else {
            llChooes.setVisibility(View.GONE);
        }

    }


    public void setTitle(String title) {
        // Null or empty text is ignored, leaving the layout's default title; the same rule holds
        // for the content and both button labels.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            mContent.setText(content);
        }
    }

    public void setLeftBtn(String text) {
        if (!TextUtils.isEmpty(text)) {
            mLeftBtn.setText(text);
        }
    }

    public void setRightBtn(String text) {
        if (!TextUtils.isEmpty(text)) {
            mRightBtn.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_comfirm_left_btn:
                onClickLeft(isCheck());
                break;
            case R.id.dialog_comfirm_right_btn:
                onClickRight(isCheck());
                break;
        }
    }

    /**
     * Public, so the action can also be triggered from code. It dismisses even when the listener
     * is null.
     */
    public void onClickLeft(boolean isCheck) {
        if (mListener != null) {
            mListener.onClickLeft(isCheck);
        }
        dismiss();
    }

    /**
     * Mirrors onClickLeft for the right button, including the dismiss after the callback.
     */
    public void onClickRight(boolean isCheck) {
        if (mListener != null) {
            mListener.onClickRight(isCheck);
        }
        dismiss();
    }

    public interface ComfirmListener {

        void onClickLeft(boolean isCheck);
        void onClickRight(boolean isCheck);
    }

    /**
     * Returns a boxed Boolean that is unboxed when passed to the listener callbacks.
     */
    private Boolean isCheck(){
        return   checkBox.isChecked();
    }
}
