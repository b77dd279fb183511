/*
 * A single stateless error handler for an Rx subscription: every Throwable it receives is shown to
 * the user through the showToast extension.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import com.velvoto.titan.mvvm.ext.showToast

import io.reactivex.functions.Consumer

/**
 * Error consumer for an Rx subscription that shows the throwable as a toast instead of letting it
 * propagate.
 */
object IntelligenceDetailViewModelBuyErrorToaster : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.showToast()
    }
}
