/*
 * A shared Rx error handler with no state; each Throwable it gets is displayed through the
 * showToast extension.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import com.velvoto.titan.mvvm.ext.showToast

import io.reactivex.functions.Consumer

/**
 * Error consumer for the recommendation fetch that reports the failure as a toast.
 */
object IntelligenceDetailViewModelRecErrorToaster : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.showToast()
    }
}
