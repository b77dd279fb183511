/*
 * Shows a centred, untitled permission warning dialog with two buttons, and passes each button
 * click to a registered click callback as an integer flag. The layout is inflated in createXmlView
 * and its buttons are wired in init. onCreateDialog stores the created dialog in the inherited
 * dialog field, and onStart then reads that field to centre and size the window, so the dialog has
 * to be shown through the fragment lifecycle, for example via showDialog. Every dismissal, whether
 * from a button or elsewhere, notifies the dismiss callback before the fragment closes.
 */
package com.velvoto.titan.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.velvoto.titan.R;
import com.velvoto.titan.base.BaseDialog;

public class PermissionWranDialog extends BaseDialog {
    private MyDialogDismissCallback myDialogDismissCallback;
    private MyDialogOnclickCallback myDialogOnclickCallback;
    private static final String TAG = "PermissionTipDialog";

    /**
     * Flag values delivered to MyDialogOnclickCallback.onClick.
     */
    public static final int REFUSE_PERMISSION = 0;
    public static final int OPEN_PERMISSION = 1;
    public static final int IGNORE_PERMISSION = 2;
    private View rootView;

    @Override
    protected View createXmlView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.dialog_permission_warn, container, false);
        return rootView;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // With no click callback registered, the tap does nothing and the dialog stays open, so
        // register one before showing.
        rootView.findViewById(R.id.permission_open_btn).setOnClickListener(v -> {
            if (myDialogOnclickCallback != null) {
                myDialogOnclickCallback.onClick(IGNORE_PERMISSION);
                dismiss();
            }
        });
        rootView.findViewById(R.id.permission_exit_btn).setOnClickListener(v -> {
            if (myDialogOnclickCallback != null) {
                myDialogOnclickCallback.onClick(REFUSE_PERMISSION);
                dismiss();
            }
        });
    }

    public interface MyDialogDismissCallback {
        void dismiss();
    }

    public interface MyDialogOnclickCallback {
        void onClick(int flag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super.onCreateDialog, which builds the dialog with the
        // current theme.
        setStyle(STYLE_NO_FRAME, R.style.dialog_style);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;

        // Touches outside do not close the dialog, and the key listener returns false, so keys,
        // including back, keep their default handling.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(dialog1 -> {
        });
        dialog.setOnKeyListener((dialog1, keyCode, event) -> false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        return dialog;
    }

    public void showDialog(FragmentManager fragmentManager) {
        this.show(fragmentManager, TAG);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        //自定义部分参数
        int w = -2;
        int h = -2;
        window.setLayout(w, h);
        window.setAttributes(params);
    }

    private int getoriention() {
        Resources mResources = getResources();
        Configuration mConfiguration = Resources.getSystem().getConfiguration();
        int ori = mConfiguration.orientation; //获取屏幕方向
        return ori;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void dismiss() {
        // This runs before super.dismiss, so after a button click the click callback fires first
        // and the dismiss callback second.
        if (myDialogDismissCallback != null) {
            myDialogDismissCallback.dismiss();
        }
        super.dismiss();
    }

    /**
     * Replaces any earlier callback, so only one dismiss listener is kept.
     */
    public void addMyDialogDismissCallback(MyDialogDismissCallback myDialogDismissCallback) {
        this.myDialogDismissCallback = myDialogDismissCallback;
    }

    public void addMyDialogOnclickCallback(MyDialogOnclickCallback myDialogOnclickCallback) {
        this.myDialogOnclickCallback = myDialogOnclickCallback;
    }

}
