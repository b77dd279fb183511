package com.velvoto.titan.mvvm.http

import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.base.MyResult.Success
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.network.NetworkUtils
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * Emits the database value when useDb allows it, then fetches remotely if there was none or
 * shouldFecthFromRemote says so.
 */
fun <T : Any> fetchlocalOrRemoteToFlowable(fuc: FetchlocalOrRemoteToFlowableFuc<T>): Flowable<MyResult<T>> {
    return Flowable
        .just(MyResult.Idle)
        .subscribeOn(RxSchedulers.io)
        .observeOn(RxSchedulers.io)
        .flatMapMaybe {
            if (fuc.useDb()) {
                fuc.loadFromDb()
                    .flatMap { Maybe.just(MyResult.success(it)) }
                    .switchIfEmpty(Maybe.just(MyResult.idle()))
            } else {
                Maybe.just(MyResult.idle())
            }
        }
        .flatMap {
            when (it) {
                is Success -> if (fuc.shouldFecthFromRemote(it.data)) {
                    fetchRemoteInteral<T>(fuc)
                } else {
                    Flowable.just(it)
                }
                else -> fetchRemoteInteral<T>(fuc)
            }
        }
        .observeOn(RxSchedulers.ui)
}

/**
 * Successful remote data is written to the database before it is passed on. Offline, this yields a
 * NetworkError failure without calling fetchRemote.
 */
private fun <T : Any> fetchRemoteInteral(fuc: FetchlocalOrRemoteToFlowableFuc<T>): Flowable<MyResult<T>> {

    return if (NetworkUtils.isNetworkConnected()) {
        fuc.fetchRemote()
            .observeOn(RxSchedulers.io)
            .flatMap { result ->
                when (result) {
                    is Success -> {
                        fuc.insertToDb(result.data)
                    }
                }
                Flowable.just(result)
            }
    } else {
        Flowable.just(MyResult.failure(Errors.NetworkError))
    }
}
