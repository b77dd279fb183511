/*
 * Stateless onError Consumer for the unfollow request; RxJava errors are terminal, so the request
 * stream has already ended when the toast shows.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import com.velvoto.titan.mvvm.ext.showToast

import io.reactivex.functions.Consumer

/**
 * Error handler for the unfollow request; any failure is shown to the user as a toast and not
 * rethrown.
 */
internal object MineFollowViewModelUnfollowErrorToaster : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.showToast()
    }
}
