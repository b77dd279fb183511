/*
 * Acts as the flatMap step of the remote-state stream built in MatchDetailViewModelStreamSetup,
 * reading sportsType and matchDataParserModel from the view model that the callback holds; every
 * input yields exactly one emission.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import com.velvoto.titan.bean.MatchResponseBean
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors

import io.reactivex.Flowable
import io.reactivex.functions.Function

/**
 * Turns a raw match response into the first MatchBean for the current sports type.
 */
class MatchDetailViewModelFirstMatchMapper(private val callback: MatchDetailViewModelStreamSetup)
    : Function<MyResult<MatchResponseBean>, Flowable<out MyResult<Any>>> {
    /**
     * sportsType is read through the callback on each call, so the branch follows the view model's
     * value when each result arrives, not when the mapper was created.
     */
    override fun apply(result: MyResult<MatchResponseBean>): Flowable<out MyResult<Any>> {
        // Non-success results pass through unchanged, so their failure reaches the subscriber.
        return when (result) {
            is MyResult.Success -> when (callback.viewModel.sportsType) {

                "basket" -> {
                    // Takes index 0; an empty matchBean list throws IndexOutOfBoundsException
                    // here.
                    Flowable.just(MyResult.success(callback.viewModel.matchDataParserModel
                            .castBasketMatchBeanToTimelyBean("basket", result.data.data.basket).matchBean[0]))
                }

                "soccer" -> {
                    // Soccer converts the soccer part of the response with
                    // castScooreMatchBeanToTimelyBean. An empty list throws here too, and the
                    // stream's onErrorReturn step then turns that exception into a Failure.
                    Flowable.just(MyResult.success(callback.viewModel.matchDataParserModel
                            .castScooreMatchBeanToTimelyBean("soccer", result.data.data.soccer).matchBean[0]))
                }

                else -> {
                    // Any sports type other than basket or soccer becomes an EmptyInputError
                    // failure.
                    Flowable.just(MyResult.failure<Any>(Errors.EmptyInputError))
                }
            }

            else -> Flowable.just(result)
        }
    }

}
