/*
 * Is the onError consumer of the remote-state subscription, so it only sees throwables that the
 * earlier onErrorReturn step did not convert.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import com.velvoto.titan.utils.ToastUtils

import io.reactivex.functions.Consumer

/**
 * Error path for the stream: every throwable only triggers the generic request-error toast.
 */
object MatchDetailViewModelRequestErrorToaster : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ToastUtils.getInstance().makeRequestErrorToast()
    }
}
