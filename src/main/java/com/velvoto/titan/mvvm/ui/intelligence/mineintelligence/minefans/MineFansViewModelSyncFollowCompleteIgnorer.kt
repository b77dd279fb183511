/*
 * Stateless RxJava Action passed as the follow-sync stream's onComplete; being an object, one
 * instance serves every subscriber.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

import io.reactivex.functions.Action

/**
 * Completion handler for the follow-sync stream; completing needs no further work, so the body is
 * empty.
 */
object MineFansViewModelSyncFollowCompleteIgnorer : Action {
    override fun run() {

    }
}
