/*
 * Stand-in for the RxWeaver-style error module com.github.dalnebex.core (not served by any
 * registry), written from mvvm/http/Error.kt: a transformer for every Rx stream type that hands
 * each error to onOtherException (the app shows a toast there) and passes the error on downstream.
 */
package com.github.dalnebex.core

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

import org.reactivestreams.Publisher

class GlobalErrorTransformer<T>(
    private val onOtherException: (Throwable) -> Unit = {}
) : ObservableTransformer<T, T>, FlowableTransformer<T, T>, SingleTransformer<T, T>,
    MaybeTransformer<T, T>, CompletableTransformer {

    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.doOnError { onOtherException(it) }

    override fun apply(upstream: Flowable<T>): Publisher<T> = upstream.doOnError { onOtherException(it) }

    override fun apply(upstream: Single<T>): SingleSource<T> = upstream.doOnError { onOtherException(it) }

    override fun apply(upstream: Maybe<T>): MaybeSource<T> = upstream.doOnError { onOtherException(it) }

    override fun apply(upstream: Completable): CompletableSource = upstream.doOnError { onOtherException(it) }
}
