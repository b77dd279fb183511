/*
 * Shows a title-less dialog that neither the back key nor an outside touch can close. Its only
 * exit is the cd_ensure button, which calls the listener and then dismisses the dialog.
 */
package com.velvoto.titan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velvoto.titan.R;

public class PayMemberSuccessDialog extends Dialog implements View.OnClickListener {
    private final ComfirmListener mListener;
    private TextView cdEnsure;

    public PayMemberSuccessDialog(Context context, ComfirmListener mListener) {
        super(context, R.style.style_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_pay_member_success);
        initView();
        setListener();
        // Assigned after the click listener is wired; clicks can only arrive once the constructor
        // has returned.
        this.mListener = mListener;
    }

    private void initView() {
        cdEnsure = findViewById(R.id.cd_ensure);
    }

    private void setListener() {
        cdEnsure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cd_ensure:
                onClickRight();
                break;
        }
    }

    public void onClickRight() {
        // A null listener is allowed, and the dialog still closes.
        if (mListener != null) {
            mListener.onClickRight();
        }
        dismiss();

    }

        public interface ComfirmListener {
            void onClickRight();
        }
    }
