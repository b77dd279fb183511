/*
 * Defaults for a single-value fetch: the database is not used, the remote result is Idle, the
 * database load is empty, insert does nothing, and remote fetch is always wanted.
 */
package com.velvoto.titan.mvvm.http

import com.velvoto.titan.mvvm.base.MyResult
import io.reactivex.Flowable
import io.reactivex.Maybe

interface IFetchOrDbFuc<T : Any> {

    fun useDb(): Boolean {
        return false
    }

    fun fetchRemote(): Flowable<MyResult<T>> {
        return Flowable.just(MyResult.Idle)
    }

    fun loadFromDb(): Maybe<T> {
        return Maybe.empty()
    }

    fun insertToDb(data: T) {

    }

    fun shouldFecthFromRemote(data: T): Boolean {
        return true
    }


}
