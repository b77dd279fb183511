/*
 * Wraps RxJava streams into MyResult values, shows de-duplicated error toasts, and converts
 * between MyResult and Arrow's Either and Option. showToast shares two top-level variables:
 * lastToast holds the key of the last toast shown, and toastTimer clears that key after three
 * seconds. The Flowable helpers turn errors and response checks into MyResult emissions delivered
 * on the UI scheduler.
 */
package com.velvoto.titan.mvvm.ext

import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.left
import arrow.core.right
import arrow.core.toOption
import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors.EmptyError
import com.velvoto.titan.mvvm.entity.Errors.NetworkError
import com.velvoto.titan.mvvm.entity.Errors.ResultsErrorInfo
import com.velvoto.titan.mvvm.util.GsonUtils
import com.velvoto.titan.utils.ToastUtils
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import androidx.databinding.ViewDataBinding
import okhttp3.ResponseBody

/**
 * Key of the most recent toast; a blank value lets the next error show.
 */
var lastToast = ""
var toastTimer: Disposable? = null
/**
 * Shows an error only if its key differs from lastToast. For example, two ResultsErrorInfo errors
 * with the same message within three seconds show one toast. Every call, including EmptyError and
 * suppressed ones, assigns a new three-second timer that blanks lastToast.
 */
fun Throwable.showToast() {
    when (this) {
        is ResultsErrorInfo -> {
            if (this.message != lastToast) {
                toastTimer?.dispose()
                ToastUtils.getInstance().makeToast(this.message)
                lastToast = this.message ?: ""
            }
        }
        is NetworkError -> {
            if ("NoNetWork" != lastToast) {
                toastTimer?.dispose()
                ToastUtils.getInstance().makeToast("")
                lastToast = "NoNetWork"
            }
        }
        is EmptyError -> {

        }
        else -> {
            if ("errorRequest" != lastToast) {
                toastTimer?.dispose()
                ToastUtils.getInstance().makeRequestErrorToast()
                lastToast = "errorRequest"
            }
        }
    }
    toastTimer = Single.just(0).delay(3, TimeUnit.SECONDS)
            .subscribe({
                lastToast = ""
                toastTimer?.dispose()
            }, {
                toastTimer?.dispose()
            })
}

fun <T> Flowable<T>.remoteSubscribe(): Flowable<T> =
        observeOn(RxSchedulers.ui).observeOn(RxSchedulers.io).subscribeOn(RxSchedulers.io)

/**
 * onErrorReturn turns an upstream error into one final failure emission, so subscribers get it in
 * onNext rather than onError.
 */
fun <T> Flowable<T>.castToMyresult(): Flowable<MyResult<T>> =
        map<MyResult<T>> {
            MyResult.success(it)
        }.onErrorReturn {
            MyResult.failure(it)
        }.observeOn(RxSchedulers.ui)

/**
 * T is reified so that Gson can get its class at runtime. Exceptions from reading the body or from
 * parsing also become failure values.
 */
inline fun <reified T : Any> Flowable<ResponseBody>.newCastToMyresult(): Flowable<MyResult<T>> =
        map<MyResult<T>> {
            MyResult.success(it.string().run {
                GsonUtils.INSTANCE.fromJson(this, T::class.java)
            })
        }.onErrorReturn {
            MyResult.failure(it)
        }.observeOn(RxSchedulers.ui)

fun <T> noNetworkJust(): Flowable<MyResult<T>> {
    return Flowable.just(MyResult.failure(ResultsErrorInfo(
            "当前网络不可用，请检查网络设置")))
}

/**
 * Waits 500 ms only when the adapter is empty. itemCount is read after the wait, so items added
 * during the wait are counted.
 */
fun <T, BD : ViewDataBinding> BasePagingDataBindingAdapter<T, BD>.countToDelayReact(): Single<Int> =
        Single.just(0).delay(if (itemCount == 0) 500L else 0L, TimeUnit.MILLISECONDS).flatMap {
            Single.just(itemCount)
        }.observeOn(RxSchedulers.ui).subscribeOn(RxSchedulers.ui)


fun delay2Second(): Single<Int> =
        Single.just(1).delay(2, TimeUnit.SECONDS).observeOn(RxSchedulers.ui).subscribeOn(RxSchedulers.ui)

/**
 * Only code 200 gives success. Any other code gives ResultsErrorInfo, with a blank message when
 * errMsg is null.
 */
fun <T> Int.codeJugement(data: T?, errMsg: String?): Flowable<MyResult<T>> =
        if (this == 200) Flowable.just(MyResult.success(data!!))
        else Flowable.just(MyResult.failure(ResultsErrorInfo(errMsg ?: "")))


/**
 * An empty list with a null errMsg gives EmptyError, which showToast ignores. An empty list with a
 * message gives ResultsErrorInfo, and a non-empty list gives success.
 */
fun <T> listEmptyJugement(data: List<T>, errMsg: String?): Flowable<MyResult<List<T>>> =
        if (data.isEmpty()) {
            errMsg.toOption().fold({
                Flowable.just(MyResult.failure(EmptyError))

            }, {
                Flowable.just(MyResult.failure(ResultsErrorInfo(it)))

            })

        } else Flowable.just(MyResult.success(data))


/**
 * 判断CharSequence是否非空，如果不是空执行块
 */
inline fun <reified C : CharSequence> C?.isNotNullOrEmpty(f: (C) -> Unit) {
    if (!isNullOrEmpty()) f(this!!)
}

/**
 * Transform this Boolean to an [Option]: if `false`, return [None], else return [Some]
 */
fun Boolean.toBooleanOption(): Option<Boolean> = (if (this) this.right() else this.left())
        .toOption()

/**
 * The data of a Success is cast to T without a type check. Any MyResult that is neither Success
 * nor Failure maps to EmptyError.
 */
inline fun <reified C : MyResult<T>, T> C.toEither(): Either<Throwable, T> = when (this) {
    is MyResult.Success<*> -> (this.data as T).right()
    is MyResult.Failure -> this.error.left()
    else -> EmptyError.left()
}

/**
 * Runs consumer only for a Left value and ignores a Right.
 */
inline fun <T, C> Either<T, C>.whenifLeft(consumer: (T) -> Unit): Unit = when (this) {
    is Either.Right -> Unit
    is Either.Left -> consumer(this.a)
}

/**
 * Runs action only for a Right value and does nothing for a Left.
 */
inline fun <T, C> Either<T, C>.whenIsRight(action: (C) -> Unit): Unit {
    when (this) {
        is Either.Right -> action(this.b)
        is Either.Left -> this.a
    }
}
