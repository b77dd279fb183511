/*
 * Serves as the tab pipeline's onNext consumer, receiving the placeholder string that the
 * tab-fragments builder emits.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import io.reactivex.functions.Consumer

/**
 * Ignores the completion signal; the fragment list is already posted.
 */
object MatchDetailViewModelTabsDoneIgnorer : Consumer<String> {
    override fun accept(t: String) {

    }
}
