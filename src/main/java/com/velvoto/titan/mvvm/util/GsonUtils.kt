package com.velvoto.titan.mvvm.util

import com.google.gson.Gson
import com.velvoto.titan.app.TTApp

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

/**
 * Supplies the app-wide Gson, lazily resolved from the application's Kodein container when
 * INSTANCE is first read.
 */
object GsonUtils : KodeinAware {
    override val kodein: Kodein
        get() = TTApp.getApp().kodein

    val INSTANCE : Gson by instance()
}
