/*
 * Stateless RxJava onError Consumer for the follow-sync stream; as a single object with no fields,
 * it can be shared by every subscription.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

import com.velvoto.titan.mvvm.ext.showToast

import io.reactivex.functions.Consumer

/**
 * Error handler for the follow-sync stream: every failure is only surfaced as a toast, nothing is
 * retried or rethrown.
 */
object MineFansViewModelSyncFollowErrorToaster : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.showToast()
    }
}
