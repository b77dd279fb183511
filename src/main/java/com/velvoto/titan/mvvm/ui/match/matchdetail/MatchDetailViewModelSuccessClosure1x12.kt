package com.velvoto.titan.mvvm.ui.match.matchdetail

import io.reactivex.functions.Consumer

/**
 * Swallows errors so the stream never crashes the app.
 */
object MatchDetailViewModelSuccessClosure1x12 : Consumer<Throwable> {
    override fun accept(t: Throwable) {

    }
}
