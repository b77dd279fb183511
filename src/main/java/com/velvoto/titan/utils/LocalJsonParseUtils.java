/*
 * Stores only the application context, so holding this helper never keeps a passed-in Activity
 * alive.
 */
package com.velvoto.titan.utils;

import android.content.Context;

/**
 * The local JSON helper the older application class (TTApplication) creates at start; it keeps
 * the application context for reading the JSON files shipped in assets.
 */
public class LocalJsonParseUtils {

    private final Context context;

    public LocalJsonParseUtils(Context context) {
        this.context = context.getApplicationContext();
    }
}
