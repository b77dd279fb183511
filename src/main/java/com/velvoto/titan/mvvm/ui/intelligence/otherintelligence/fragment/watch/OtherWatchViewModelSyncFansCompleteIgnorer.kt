/*
 * Supplies a single stateless RxJava Action object that every subscription taking it can share.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import io.reactivex.functions.Action

/**
 * Completion callback for the fans sync stream; completing does nothing.
 */
internal object OtherWatchViewModelSyncFansCompleteIgnorer: Action {

    @Throws(Exception::class)
    override fun run() {

    }
}
