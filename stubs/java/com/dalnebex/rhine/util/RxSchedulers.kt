/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * the two schedulers the app switches between.
 */
package com.dalnebex.rhine.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    /** The main (UI) thread. */
    val ui: Scheduler
        get() = AndroidSchedulers.mainThread()

    /** The I/O thread pool. */
    val io: Scheduler
        get() = Schedulers.io()
}
