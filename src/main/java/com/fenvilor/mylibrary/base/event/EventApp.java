/*
 * Caches the application object, its context and the default display's pixel size in static fields
 * when the process starts, so code anywhere can read them through static getters, which return
 * null or 0 until onCreate has run. It also inflates layouts from the application context and
 * holds a night-mode flag.
 */
package com.fenvilor.mylibrary.base.event;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class EventApp extends MultiDexApplication {
    protected final String TAG = getClass().getSimpleName();

    protected static Context c;
    private static int screenWidth;
    private static int screenHeight;
    //是否为夜间模式
    private boolean isNight = false;
    private static EventApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        c = getApplicationContext();
        // The statics are set first, so an overriding initAll can already use c() and getApp();
        // overrides must call super to keep the screen size.
        initAll();
    }

    protected void initAll() {
        initScreen();
    }


    private void initScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Measured once here; nothing in this class updates the size later.
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }


    public static Context c() {
        return c;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public View inflateView(@LayoutRes int layoutResID) {
        // With a null parent, the layout root's own layout params are dropped.
        return inflateView(layoutResID, null);
    }

    public View inflateView(@LayoutRes int layoutResID, ViewGroup parent) {
        return inflateView(layoutResID, parent, false);
    }

    public View inflateView(@LayoutRes int layoutResID, ViewGroup parent, boolean haveParent) {
        return LayoutInflater.from(this).inflate(layoutResID, parent, haveParent);
    }

    public static EventApp getApp() {
        return app;
    }

    public boolean getIsNight() {
        return isNight;
    }

    public void setIsNight(boolean isNight) {
        this.isNight = isNight;
    }

    public static void exitApp() {
        // Ends the whole process at once with status 0.
        System.exit(0);
    }
}
