/*
 * Reports the app's version through CommonUtil and checks an Activity's lifecycle state.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.content.Context;

/**
 * The installed package's version, and whether an Activity is still running.
 */
public class PackageUtils {

    /** The version shown to users and compared with the server's (the version name). */
    public static String getVersionCode(Context context) {
        return CommonUtil.getAppVersionName(context);
    }

    /** Whether activity is neither finishing nor destroyed. */
    public static boolean isActivityRunning(Activity activity) {
        // A null activity counts as not running. Both the finishing and the destroyed state are
        // checked, because an Activity can be in one without yet being in the other.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
