/*
 * Tints a back-arrow drawable from a colour word and sets the status bar to light or dark mode to
 * match.
 */
package com.velvoto.titan.model;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.StatusBarUtil;

public class WebviewHeaderLeftArrowModel {

    /**
     * 改变左侧箭头，并且改变状态栏颜色
     */
    public static Drawable changeLeftArrowColor(Activity activity, Drawable drawable, String color) {
        // No colour means the status bar is set to dark mode and the drawable is returned
        // untinted.
        if (color == null) {
            StatusBarUtil.StatusBarDarkMode(activity);
            return drawable;
        }
        // The comparison is case-sensitive: "black" gives a light status bar and a black arrow,
        // "white" gives a dark status bar and a white arrow.
        if (color.equals("black")) {
            StatusBarUtil.StatusBarLightMode(activity);
            return BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.parseColor("#000000")));
        }

        if (color.equals("white")) {
            StatusBarUtil.StatusBarDarkMode(activity);
            return BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.parseColor("#ffffff")));
        }

        // Any other string leaves both the drawable and the status bar unchanged.
        return drawable;
    }
}
