/*
 * Shows a text message in a popup inflated from test_log_lyt, with its width taken from
 * AutoUtils.getPercentWidthSize(500) and a wrap-content height. One window is kept and reused
 * across calls. Each call replaces the text and sets the button to dismiss the popup. Exceptions
 * thrown while showing or dismissing are printed and not rethrown.
 */
package com.velvoto.titan.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;

public class ToastPop {

    private MyPopupWindow popupWindow;

    public void showPopWindow(String text) {
        showPopWindow(text, null);
    }

    public void showPopWindow(String text, View.OnClickListener listener) {
        // Created only on the first call; later calls reuse the same window and content view.
        if (popupWindow == null) {
            View mView = LayoutInflater.from(TTApp.c()).inflate(R.layout.test_log_lyt, null);
            popupWindow = new MyPopupWindow(mView, AutoUtils.getPercentWidthSize(500), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        TextView textView = (TextView) popupWindow.getContentView().findViewById(R.id.test_log_tv);
        textView.setText(text);
        popupWindow.getContentView().findViewById(R.id.test_log_tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // A failure while showing is printed and swallowed, so it does not reach the caller.
        try {
            popupWindow.showMyPopupWindow();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            // Checking isShowing first means dismissing a hidden or never-created popup does
            // nothing.
            if (popupWindow != null && popupWindow.isShowing())
                popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
