/*
 * Stand-in for Kodein-DI's androidModule(app) (an older name that the served
 * kodein-di-framework-android-core 6.3.1 no longer has; base/event/EventAppLike.kt imports it):
 * the same module as that version's androidCoreModule(app), the Android bindings of the app's
 * context. androidXModule(app) imports androidCoreModule only once, so importing both stays valid.
 */
package org.kodein.di.android

import android.app.Application

import org.kodein.di.Kodein

fun androidModule(app: Application): Kodein.Module = androidCoreModule(app)
