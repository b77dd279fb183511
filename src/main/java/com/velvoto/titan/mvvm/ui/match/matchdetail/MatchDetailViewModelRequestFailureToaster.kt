/*
 * Is the onNext consumer of the remote-state subscription. Success values carry a MatchBean that
 * the match-data poster has already posted, so only a Failure needs handling here.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.utils.ToastUtils

import io.reactivex.functions.Consumer

/**
 * Shows a toast only on failure; successful results are handled somewhere else.
 */
object MatchDetailViewModelRequestFailureToaster : Consumer<MyResult<Any>> {
    override fun accept(t: MyResult<Any>) {
        if (t is MyResult.Failure) {
            ToastUtils.getInstance().makeRequestErrorToast()
        }
    }
}
