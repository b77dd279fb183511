/*
 * Lazily created singleton with one check, which passes only for an Activity that is not
 * finishing, whose exact class name (from getName, so a subclass doesn't match) equals className,
 * and which is the same instance ActivityManager holds on top.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Whether a screen is the one in front.
 */
public class ActivityUtils {

    private static ActivityUtils instance;

    public static synchronized ActivityUtils getInstance() {
        if (instance == null) {
            instance = new ActivityUtils();
        }
        return instance;
    }

    /**
     * Whether the Activity on top of the app's stack is of the class named className (and the
     * given context, when it is an Activity, is still running).
     */
    public boolean isForeground(Context context, String className) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }
        // A non-Activity context such as the Application fails the instanceof test and gives
        // false.
        return context instanceof Activity && context.getClass().getName().equals(className)
                && ActivityManager.getInstance().isCurrentActivity((Activity) context);
    }
}
