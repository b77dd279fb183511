package com.velvoto.titan.mvvm.ext

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.velvoto.titan.mvvm.base.MyResult
import io.reactivex.Flowable

/**
 * Function forms of the extensions in CommonExt.kt, for the callers that call them so.
 */
fun showToast(error: Throwable) = error.showToast()

fun <T> remoteSubscribe(flowable: Flowable<T>): Flowable<T> = flowable.remoteSubscribe()

fun <T> codeJugement(code: Int, data: T?, errMsg: String?): Flowable<MyResult<T>> =
        code.codeJugement(data, errMsg)

/**
 * Runs f with the value when there is one.
 */
inline fun <T> Option<T>.whenNotNull(f: (T) -> Unit) {
    when (this) {
        is Some -> f(this.t)
        is None -> Unit
    }
}

/**
 * Runs f when there is no value.
 */
inline fun <T> Option<T>.whenEmpty(f: () -> Unit) {
    when (this) {
        is Some -> Unit
        is None -> f()
    }
}
