/*
 * Holds the application context rather than the context passed in, so keeping this object never
 * keeps an Activity alive.
 */
package com.velvoto.titan.utils;

import android.content.Context;

/**
 * The device helper the older application class (TTApplication) creates at start; it keeps the
 * application context for device queries.
 */
public class DevicesUtils {

    private final Context context;

    public DevicesUtils(Context context) {
        this.context = context.getApplicationContext();
    }
}
