/*
 * Models the states a screen can show as one sealed view state: idle, loading, progress as a
 * number or as text, empty at an index, success carrying data, a thrown failure, or a business
 * failure carrying the response bean. The companion factories return each case typed as
 * MyResult<T>, so callers need not name the case class.
 */
package com.velvoto.titan.mvvm.base

import com.dalnebex.rhine.base.viewstate.IViewState
import com.velvoto.titan.network.response.BaseResponseBean

sealed class MyResult<out T> :IViewState {
    companion object {
        fun <T> success(result: T): MyResult<T> = Success(result)
        fun <T> failedOnBusiness(failed:BaseResponseBean): MyResult<T> = FailedOnBusiness(failed)
        fun <T> idle(): MyResult<T> =  Idle
        fun <T> loading(): MyResult<T> = Loading
        fun <T> failure(error: Throwable): MyResult<T> = Failure(error)
        fun <T> progress(progress: Int): MyResult<T> = Progress(progress)
        fun <T> empty(index: Int): MyResult<T> = Empty(index)
        fun <T> progressStr(progress: String): MyResult<T> = ProgressStr(progress)
    }

    /**
     * Cases without data extend MyResult<Nothing>, and because T is covariant (out), each one fits
     * any MyResult<T>.
     */
    object Idle : MyResult<Nothing>()
    object Loading : MyResult<Nothing>()
    data class Failure(val error: Throwable) : MyResult<Nothing>()
    data class Progress(val progress: Int) : MyResult<Nothing>()
    data class Empty(val index: Int) : MyResult<Nothing>()
    data class ProgressStr(val progress: String) : MyResult<Nothing>()
    data class Success<out T>(val data: T) : MyResult<T>()
    data class FailedOnBusiness(val faile:BaseResponseBean) : MyResult<Nothing>()

}
