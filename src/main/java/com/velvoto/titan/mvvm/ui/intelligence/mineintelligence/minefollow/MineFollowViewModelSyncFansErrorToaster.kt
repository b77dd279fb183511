/*
 * Stateless onError Consumer for the fans-sync stream, shared as one object; it reports through
 * the showToast extension on Throwable.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import com.velvoto.titan.mvvm.ext.showToast

import io.reactivex.functions.Consumer

/**
 * Error handler for the fans sync; failures only surface as a toast.
 */
internal object MineFollowViewModelSyncFansErrorToaster : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.showToast()
    }
}
