/*
 * Holds two statics for the whole process: the context and one EventAppLike that carries the night
 * flag. c() and getApp() return whatever init set last.
 */
package com.fenvilor.mylibrary.base.event;

import android.content.Context;

/**
 * The library's hold on the running application: the app's Application registers itself here in
 * its onCreate (init) and keeps the night flag here in step with its own (setIsNight), so the
 * library's utilities can reach the context and the theme without knowing the app's class.
 */
public class EventAppLike {

    private static Context c;
    private static EventAppLike app;
    //是否为夜间模式
    private boolean isNight = false;

    /**
     * Called by the app's Application in onCreate; c() and getApp() return null until then.
     */
    public static void init(Context context) {
        // Prefers the application context, so the static field does not hold an Activity; it falls
        // back to the given context when getApplicationContext() returns null.
        c = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A second init replaces the context but keeps the same instance, so the night flag
        // survives it.
        if (app == null) app = new EventAppLike();
    }

    public static Context c() {
        return c;
    }

    public static EventAppLike getApp() {
        return app;
    }

    public boolean getIsNight() {
        return isNight;
    }

    public void setIsNight(boolean isNight) {
        this.isNight = isNight;
    }
}
