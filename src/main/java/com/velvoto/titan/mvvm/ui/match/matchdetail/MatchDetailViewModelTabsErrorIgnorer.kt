/*
 * Is the tab pipeline's onError consumer, so an error ends that pipeline with no message shown.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import io.reactivex.functions.Consumer

/**
 * Swallows errors so the stream never crashes the app.
 */
object MatchDetailViewModelTabsErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {

    }
}
