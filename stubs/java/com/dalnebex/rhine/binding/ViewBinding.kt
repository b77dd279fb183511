/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * the binding adapters for clicks and alpha that the generated bindings call as ViewBindingKt.
 */
package com.dalnebex.rhine.binding

import android.os.SystemClock
import android.view.View


/** Clicks closer together than this are dropped when the binding gives no interval. */
private const val DEFAULT_CLICK_INTERVAL = 500L

/** Sends clicks to consumer, dropping a click that comes within clickInterval ms of the last one taken. */
fun setOnClickEvent(view: View, consumer: ViewClickConsumer?, clickInterval: Long?) {
    if (consumer == null) {
        view.setOnClickListener(null)
        return
    }
    val interval = clickInterval ?: DEFAULT_CLICK_INTERVAL
    var lastClick: Long? = null
    view.setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        if (last == null || now - last >= interval) {
            lastClick = now
            consumer.accept(v)
        }
    }
}

fun setAlpha(view: View, alpha: Float) {
    view.alpha = alpha
}
