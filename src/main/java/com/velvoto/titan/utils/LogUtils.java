/*
 * Extends the library logger with error, which logs at error level under the fixed tag "TTPlus"
 * together with the throwable's stack trace.
 */
package com.velvoto.titan.utils;

import android.util.Log;

/**
 * The app's log helper: the library's logE/logI, plus error for caught exceptions.
 */
public class LogUtils extends com.fenvilor.mylibrary.utils.LogUtils {

    private static final String TAG = "TTPlus";

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
