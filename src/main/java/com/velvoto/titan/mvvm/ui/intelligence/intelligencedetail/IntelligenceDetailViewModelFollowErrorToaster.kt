/*
 * A shared, stateless Rx error handler that hands each received Throwable to the showToast
 * extension.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import com.velvoto.titan.mvvm.ext.showToast

import io.reactivex.functions.Consumer

/**
 * Error consumer for the follow request that shows the failure as a toast.
 */
object IntelligenceDetailViewModelFollowErrorToaster : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.showToast()
    }
}
