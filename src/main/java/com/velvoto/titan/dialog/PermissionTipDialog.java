/*
 * A frameless, centered permission prompt built on BaseDialog with two buttons. One reports
 * requestPermission and the other rejectPermission to a callback set through
 * addMyDialogDismissCallback, and both then close the dialog. onCreateDialog blocks touch-outside
 * and the back key, so those buttons are the only way out. onStart then sizes the window to its
 * content.
 */
package com.velvoto.titan.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velvoto.titan.R;
import com.velvoto.titan.base.BaseDialog;

public class PermissionTipDialog extends BaseDialog {
    private static final String TAG = "PermissionTipDialog";

    private View rootView;

    public interface  MyDialogDismissCallback{
        void requestPermission();

        void rejectPermission();
    }
    private MyDialogDismissCallback myDialogDismissCallback;

    @Override
    protected View createXmlView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_permission_tip, container, false);

        return rootView;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The callback is optional: with none set, the button still dismisses. init reads
        // rootView, so createXmlView must have run first.
        rootView.findViewById(R.id.permission_tip_btn).setOnClickListener(view -> {
            if( myDialogDismissCallback != null)
                myDialogDismissCallback.requestPermission();

            dismiss();
        });

        rootView.findViewById(R.id.permission_reject_btn).setOnClickListener(view -> {
            if( myDialogDismissCallback != null)
                myDialogDismissCallback.rejectPermission();

            dismiss();
        });

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super.onCreateDialog so the new dialog is built with it; the
        // dialog is kept in the inherited field that onStart reads.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_style);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;

        dialog.setCanceledOnTouchOutside(false);
        //监听dialog显示
        dialog.setOnShowListener(dialog1 -> {
        });

        // Returning true consumes the back key, so it never cancels the dialog.
        dialog.setOnKeyListener((dialog12, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK)//返回键按下，返回true，拦截返回键
                return true;
            return false;
        });

        // Android requires window features to be requested before content is set, hence this runs
        // before the dialog is returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    public void showDialog(FragmentManager manager){
        show(manager,"PermissionTipDialog");
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = dialog.getWindow();

        window.setGravity(Gravity.CENTER);

        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//自己适配内容

        window.setAttributes(window.getAttributes());
    }

    /**
     * 根据当前的屏幕方向返回对应的常量值*
     * @return ORIENTATION_LANDSCAPE(横向)   ORIENTATION_PORTRAIT(竖向)
     */
    private int getoriention() {
        getResources();
        Configuration myconfig = Resources.getSystem().getConfiguration();
        return myconfig.orientation;
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    public void addMyDialogDismissCallback(MyDialogDismissCallback myDialogDismissCallback) {
        this.myDialogDismissCallback = myDialogDismissCallback;
    }
}
