/*
 * An abstract subclass that only passes its constructor arguments on, so library code can extend
 * the popup under its own package.
 */
package com.fenvilor.mylibrary.view;

import android.app.Activity;
import android.view.View;

/**
 * The library's name for the app's popup that dims the screen behind it while shown
 * ({@link com.velvoto.titan.view.CustomPopupWindow}).
 */
public abstract class CustomPopupWindow extends com.velvoto.titan.view.CustomPopupWindow {

    public CustomPopupWindow(Activity activity, View contentView, int width, int height) {
        super(activity, contentView, width, height);
    }
}
