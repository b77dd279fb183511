/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * a database query run off the main thread, its result delivered on the main thread.
 */
package com.dalnebex.rhine.ext

import com.dalnebex.rhine.util.RxSchedulers

import io.reactivex.Maybe

@Suppress("UNCHECKED_CAST")
fun <T : Any> Maybe<out T?>?.addDbScheduler(): Maybe<T> =
    (requireNotNull(this) { "no query" } as Maybe<T>)
        .subscribeOn(RxSchedulers.io)
        .observeOn(RxSchedulers.ui)
