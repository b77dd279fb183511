/*
 * Thin static readers for the app version, the Android release and screen sizes; width and status
 * bar height are delegated to ScreenUtils and DensityUtils, while height is read straight from the
 * resources' display metrics.
 */
package com.velvoto.titan.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Version and screen values for request headers and layouts.
 */
public class CommonUtil {

    /** The app's version name; empty when it can't be read. */
    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 asks only for basic package info, which already includes versionName.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none; that case and a missing package
            // both return an empty string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The Android release, e.g. "15". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight(Context context) {
        return DensityUtils.getStatusHeight(context);
    }
}
