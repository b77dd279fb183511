/*
 * Shows a caller-supplied view as a centered overlay window of fixed size through the window
 * service, and tracks whether it is on screen. showMyPopupWindow builds fresh layout params and
 * adds the view; dismiss removes it and clears the flag.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.velvoto.titan.app.TTApp;

/**
 * 悬浮框
 */
public class MyPopupWindow {

    private final View showView;
    private final int width;
    private final int height;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;

    public boolean isShowing() {
        return isShowing;
    }

    private boolean isShowing;


    public MyPopupWindow(View view, int width, int height) {
        this.showView = view;
        this.width = width;
        this.height = height;
    }

    public void showMyPopupWindow() {
        if (showView == null) {
            return;
        }
        // Uses the application context from TTApp, so the window is not tied to any activity.
        windowManager = (WindowManager) TTApp.c().getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        //设置type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //android7.0不能用TOAST
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        params.width = width;
        params.height = height;
        // FLAG_NOT_FOCUSABLE leaves key input with other windows, and FLAG_NOT_TOUCH_MODAL passes
        // touches outside the view to the windows behind.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        //重力
        params.gravity = Gravity.CENTER;
        //设置背景图片格式
        params.format = PixelFormat.RGBA_8888;
        windowManager.addView(showView, params);
        isShowing = true;
    }

    /**
     * Does nothing unless the view is showing, e.g. before any show or after a dismiss.
     */
    public void dismiss() {
        if (showView != null && isShowing) {
            // Removes the view synchronously, without waiting for the next frame.
            windowManager.removeViewImmediate(showView);
        }
        isShowing = false;
    }

    public View getContentView() {
        return showView;
    }

}
