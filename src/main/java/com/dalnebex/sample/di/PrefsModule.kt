/*
 * Provides one private SharedPreferences file through Kodein, created on first request and reused
 * afterwards.
 */
package com.dalnebex.sample.di

import android.content.Context
import android.content.SharedPreferences
import com.velvoto.titan.app.TTApp
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton

/**
 * Serves as both the binding tag and the preferences file name, so renaming it points at a new,
 * empty file.
 */
private const val PREFS_DEFAULT_SP_TAG = "PrefsDefault"
private const val PREFS_MODULE_TAG = "PrefsModule"

val prefsModule = Kodein.Module(name = PREFS_MODULE_TAG) {

    bind<SharedPreferences>(PREFS_DEFAULT_SP_TAG) with singleton {
        TTApp.c().getSharedPreferences(PREFS_DEFAULT_SP_TAG, Context.MODE_PRIVATE)
    }
}
