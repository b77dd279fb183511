/*
 * Shows short or long toasts on the application context while the isToastShow switch is on. Calls
 * need a thread with a Looper, usually the main thread.
 */
package com.fenvilor.mylibrary.utils;

import android.widget.Toast;

import com.fenvilor.mylibrary.base.event.EventAppLike;

@SuppressWarnings("all")
public class ToastUtils {
    private static boolean isToastShow = true;

    public static void makeToast(String msg) {
        if (isToastShow)
            Toast.makeText(EventAppLike.c(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void makeToast(String msg, boolean isShort) {
        if (isToastShow) {
            if (isShort) Toast.makeText(EventAppLike.c(), msg, Toast.LENGTH_SHORT).show();
            else Toast.makeText(EventAppLike.c(), msg, Toast.LENGTH_LONG).show();
        }
    }
}
