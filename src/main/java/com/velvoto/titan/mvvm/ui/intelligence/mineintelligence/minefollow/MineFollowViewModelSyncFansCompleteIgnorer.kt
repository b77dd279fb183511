/*
 * Stateless onComplete Action for the fans-sync stream; internal, so only this module can pass it.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import io.reactivex.functions.Action

/**
 * Completion callback of the fans sync; nothing is done on completion.
 */
internal object MineFollowViewModelSyncFansCompleteIgnorer : Action {
    override fun run() {

    }
}
