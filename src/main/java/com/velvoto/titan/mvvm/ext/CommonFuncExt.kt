/*
 * Thin adapters. The top-level functions forward to receiver extensions of the same names in this
 * package, and the Option helpers run a block only for the Some case or only for the None case.
 */
package com.velvoto.titan.mvvm.ext

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.velvoto.titan.mvvm.base.MyResult
import androidx.databinding.ViewDataBinding
import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Function forms of the extensions in CommonExt.kt, for the callers that call them so.
 */
fun showToast(error: Throwable) = error.showToast()

/**
 * Returns the stream from the extension, so callers must use the returned Flowable to get its
 * scheduling.
 */
fun <T> remoteSubscribe(flowable: Flowable<T>): Flowable<T> = flowable.remoteSubscribe()

/**
 * Builds the result stream by calling the Int extension with the same code, data and message.
 */
fun <T> codeJugement(code: Int, data: T?, errMsg: String?): Flowable<MyResult<T>> =
        code.codeJugement(data, errMsg)

/**
 * Runs f with the value when there is one.
 */
inline fun <T> Option<T>.whenNotNull(f: (T) -> Unit) {
    // when covers both Some and None, so each Option takes exactly one branch. Because the
    // function is inline, the lambda may return from the calling function.
    when (this) {
        is Some -> f(this.t)
        is None -> Unit
    }
}

/**
 * Runs f when there is no value.
 */
inline fun <T> Option<T>.whenEmpty(f: () -> Unit) {
    // The mirror of whenNotNull: f takes no argument and runs only for None.
    when (this) {
        is Some -> Unit
        is None -> f()
    }
}

/**
 * The list-receiver form of listEmptyJugement.
 */
fun <T> List<T>.listEmptyJugement(errMsg: String?): Flowable<MyResult<List<T>>> = listEmptyJugement(this, errMsg)

/**
 * For onErrorReturn: turns the stream's error into a Failure item.
 */
fun <T> newCastToMyresult(): Function<Throwable, MyResult<T>> = Function { MyResult.failure(it) }

/**
 * The function form of countToDelayReact.
 */
fun <T, BD : ViewDataBinding> countToDelayReact(adapter: BasePagingDataBindingAdapter<T, BD>): Single<Int> = adapter.countToDelayReact()
