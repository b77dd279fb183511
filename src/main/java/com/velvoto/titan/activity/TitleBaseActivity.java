/*
 * Applies the night or day theme, chosen from TTApp's night flag, whenever a subclass activity is
 * created.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.fenvilor.mylibrary.base.TitleWrapActivity;

public abstract class TitleBaseActivity extends TitleWrapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(TTApp.getApp().getIsNight() ? R.style.NightTheme : R.style.DayTheme);
    }
}
