package com.velvoto.titan.ijkplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The player's settings, kept in the default shared preferences. Background play is off unless the
 * "enable_background_play" preference is set.
 */
public class Settings {

    private final SharedPreferences mSharedPreferences;

    public Settings(Context context) {
        // Uses the application context, so holding a Settings in a view does not keep an activity
        // alive. Every read goes through this one preferences object.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public boolean getEnableBackgroundPlay() {
        return mSharedPreferences.getBoolean("enable_background_play", false);
    }
}
