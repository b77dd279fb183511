/*
 * Thin wrappers over android.util.Log at the error and info levels.
 */
package com.fenvilor.mylibrary.utils;

import android.util.Log;

/**
 * Log helper: every message goes to logcat under the caller's tag.
 */
public class LogUtils {

    public static void logE(String tag, String msg) {
        // String.valueOf turns a null msg into "null", so Log is never handed null.
        Log.e(tag, String.valueOf(msg));
    }

    public static void logI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
