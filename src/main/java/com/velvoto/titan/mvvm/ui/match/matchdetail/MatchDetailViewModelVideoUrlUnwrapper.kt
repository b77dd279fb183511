/*
 * Flattens a video-URL Either into one MyResult emission, so later steps handle a single result
 * type.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import arrow.core.Either

import com.velvoto.titan.bean.MatchVideoUrlBean
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors

import io.reactivex.Flowable

/**
 * Every input gives exactly one emission, and a Right's inner MyResult, failed or not, is passed
 * on unchanged.
 */
object MatchDetailViewModelVideoUrlUnwrapper : io.reactivex.functions.Function<
        Either<Errors, MyResult<MatchVideoUrlBean>>, Flowable<MyResult<MatchVideoUrlBean>>> {
    /**
     * Unwraps the result; a Left is turned into a failure result with EmptyResultsError, so the
     * original error detail is lost.
     */
    override fun apply(either: Either<Errors, MyResult<MatchVideoUrlBean>>): Flowable<MyResult<MatchVideoUrlBean>> = Flowable.just(
            when (either) {
                is Either.Right -> either.b
                is Either.Left -> MyResult.failure(Errors.EmptyResultsError)
            }
    )
}
