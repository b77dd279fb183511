/*
 * Changes the status bar by editing the activity window's flags and the decor view's system UI
 * visibility bits. Each method reads the current bits and adds or removes only its own, so calls
 * combine, for example transparencyBar followed by StatusBarLightMode. clearTransparencyBar
 * removes the layout bits that transparencyBar added.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar: transparent or not, dark or light icons, full screen.
 */
public class StatusBarUtil {

    /** Lets the layout draw under a transparent status bar. */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // Window.setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is off and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on, so both steps come before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the content extend under the bar. LAYOUT_STABLE keeps the insets
        // given to the layout from changing when the bars show or hide.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Undoes transparencyBar: the layout starts below an opaque status bar again. */
    public static void clearTransparencyBar(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS stays on, so the colour set here is drawn.
        window.setStatusBarColor(Color.BLACK);
    }

    /** Dark status bar icons, for light pages. */
    public static void StatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The light-status-bar bit is honoured from Android 6.0 on, and only while the window
        // draws the bar background itself, as transparencyBar arranges.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light status bar icons, for dark pages. */
    public static void StatusBarDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Hides the status bar. */
    public static void setFullScreen(Activity activity) {
        // Nothing in this class clears this flag again.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
