/*
 * Used with onErrorReturn in the remote-state stream, so an upstream throwable becomes that
 * stream's final emitted value.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import com.velvoto.titan.mvvm.base.MyResult

import io.reactivex.functions.Function

/**
 * Turns a stream error into a Failure value so the subscriber still sees it.
 */
object MatchDetailViewModelRequestErrorToFailure : Function<Throwable, MyResult<Any>> {
    override fun apply(t: Throwable): MyResult<Any> {
        return MyResult.failure(t)
    }
}
