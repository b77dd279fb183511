/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * a LiveData's values as a Flowable.
 */
package com.dalnebex.rhine.ext.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Emits the current value and every later one (nulls are skipped), observing the LiveData on the
 * main thread for as long as the subscription lasts.
 */
fun <T> LiveData<T>.toReactiveStream(): Flowable<T> {
    val liveData = this
    return Flowable.create<T>({ emitter ->
        val observer = Observer<T> { value ->
            if (value != null) {
                emitter.onNext(value)
            }
        }
        liveData.observeForever(observer)
        emitter.setCancellable {
            AndroidSchedulers.mainThread().scheduleDirect { liveData.removeObserver(observer) }
        }
    }, BackpressureStrategy.LATEST)
        .subscribeOn(AndroidSchedulers.mainThread())
}
