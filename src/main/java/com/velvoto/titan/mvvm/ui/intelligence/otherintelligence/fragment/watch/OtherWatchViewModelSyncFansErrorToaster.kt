/*
 * A stateless RxJava error Consumer, so one object can serve any number of subscriptions.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import com.velvoto.titan.mvvm.ext.showToast

import io.reactivex.functions.Consumer

/**
 * Error callback for the fans sync stream; every failure is surfaced to the user as a toast.
 */
internal object OtherWatchViewModelSyncFansErrorToaster : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    // Passes the throwable itself to showToast, not its message.
    showToast(t) }
}
