/*
 * A modal confirm dialog with a scrollable message and one or two buttons. The constructor applies
 * the window settings, inflates the layout, looks up the views and wires the clicks, in that
 * order, so the setters can be called as soon as it returns. Either button tells the listener
 * which side was pressed and then closes the dialog.
 */
package com.velvoto.titan.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvoto.titan.R;

public class GuessBillDialog extends Dialog implements View.OnClickListener{

    private TextView mLeftBtn;
    private TextView mRightBtn;
    private TextView mContent;
    private final ComfirmListener mListener;

    public GuessBillDialog(@NonNull Context context , ComfirmListener listener) {
        super(context , R.style.style_dialog);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_guess_bill);
        initView();
        setListener();
        // Lets a message longer than the text view be scrolled inside it.
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Stored after the setup, which is fine because no click can arrive before the constructor
        // returns.
        this.mListener = listener;
    }

    private void initView() {
        mContent = findViewById(R.id.dialog_comfirm_content);
        mLeftBtn = findViewById(R.id.dialog_comfirm_left_btn);
        mRightBtn = findViewById(R.id.dialog_comfirm_right_btn);
    }

    private void setListener() {
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
    }

    /**
     * GONE removes the right button from layout, not just from sight.
     */
    public void setSingle(boolean single){
        if (single){
            mRightBtn.setVisibility(View.GONE);
        }else{
            mRightBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null or empty text leaves the layout's current message in place; the button setters follow
     * the same rule.
     */
    public void setContent(String content){
        if (!TextUtils.isEmpty(content)){
            mContent.setText(content);
        }
    }

    public void setLeftBtn(String str){
        if (!TextUtils.isEmpty(str)){
            mLeftBtn.setText(str);
        }
    }

    public void setRightBtn(String str){
        if (!TextUtils.isEmpty(str)){
            mRightBtn.setText(str);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_comfirm_left_btn:
                onClickLeft();
                break;

            case R.id.dialog_comfirm_right_btn:
                onClickRight();
                break;

            default:
                break;
        }
    }

    /**
     * The listener is called before the dialog closes, and a null listener only closes it.
     */
    public void onClickLeft() {
        if (mListener != null) {
            mListener.onClickLeft();
        }
        dismiss();
    }

    public void onClickRight() {
        if (mListener != null) {
            mListener.onClickRight();
        }
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Any key press, back included, closes the dialog here without calling either listener
        // method, even though the dialog is set not to be cancelable.
        dismiss();
      return super.onKeyDown(keyCode, event);
    }

    public interface ComfirmListener {
        void onClickLeft();

        void onClickRight();
    }
}
