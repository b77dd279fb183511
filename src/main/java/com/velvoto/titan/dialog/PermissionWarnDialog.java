/*
 * A frameless, centered warning dialog on BaseDialog. Its open and exit buttons pass
 * OPEN_PERMISSION or REFUSE_PERMISSION to an onclick callback and then close it, and optional
 * warning text replaces the layout's own. Closing through dismiss first notifies a separate
 * dismiss callback. Touch outside is blocked, but the key listener lets the back key through.
 * warnText can be set before or after the view exists, because init and setWarnText together make
 * sure it reaches the TextView.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velvoto.titan.R;
import com.velvoto.titan.base.BaseDialog;

public class PermissionWarnDialog extends BaseDialog {
    private static final String TAG = "PermissionTipDialog";

    private View rootView;

    /**
     * These codes are what MyDialogOnclickCallback.onClick receives; the buttons here send only 1
     * and 0.
     */
    public static final int REFUSE_PERMISSION = 0;    //拒绝
    public static final int OPEN_PERMISSION = 1;      //允许
    public static final int IGNORE_PERMISSION = 2;    //忽略

    public interface  MyDialogDismissCallback{
        void dismiss();
    }
    public interface  MyDialogOnclickCallback{
        void onClick(int status);
    }
    private MyDialogDismissCallback myDialogDismissCallback;
    private MyDialogOnclickCallback myDialogOnclickCallback;

    private String warnText = null;


    @Override
    protected View createXmlView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_permission_warn, container, false);

        return rootView;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // With no onclick callback set, a tap does nothing and the dialog stays open. Each tap
        // calls onClick before dismiss, so the listener runs before the dismiss callback.
        rootView.findViewById(R.id.permission_open_btn).setOnClickListener(view -> {
            if( myDialogOnclickCallback != null) {
                myDialogOnclickCallback.onClick(OPEN_PERMISSION);
                dismiss();
            }
        });

        rootView.findViewById(R.id.permission_exit_btn).setOnClickListener(view -> {
            if( myDialogOnclickCallback != null) {
                myDialogOnclickCallback.onClick(REFUSE_PERMISSION);
                dismiss();
            }
        });


        // Applies text stored by setWarnText before the view existed; when warnText is null, the
        // layout's text is kept.
        if(warnText != null)
            ((TextView)rootView.findViewById(R.id.warn_text)).setText(warnText);

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_style);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;

        dialog.setCanceledOnTouchOutside(false);
        //监听dialog显示
        dialog.setOnShowListener(dialog1 -> {
        });

        // Returning false leaves every key, back included, to the dialog's default handling.
        dialog.setOnKeyListener((dialog12, keyCode, event) -> {
            return false;
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    public void showDialog(FragmentManager manager){
        // The tag string is the same one PermissionTipDialog uses.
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


    @Override
    public void dismiss() {
        if( myDialogDismissCallback != null)
            myDialogDismissCallback.dismiss();

        super.dismiss();
    }

    public void addMyDialogDismissCallback(MyDialogDismissCallback myDialogDismissCallback) {
        this.myDialogDismissCallback = myDialogDismissCallback;
    }

    public void addMyDialogOnclickCallback(MyDialogOnclickCallback myDialogOnclickCallback) {
        this.myDialogOnclickCallback = myDialogOnclickCallback;
    }

    public void setWarnText(String text) {
        warnText = text;
        // Example: setWarnText called before show only stores the text, and init applies it; once
        // rootView exists, the TextView updates at once.
        if(rootView != null)
            ((TextView)rootView.findViewById(R.id.warn_text)).setText(warnText);
    }
}
