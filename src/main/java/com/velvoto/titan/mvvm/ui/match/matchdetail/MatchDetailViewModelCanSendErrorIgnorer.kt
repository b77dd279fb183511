/*
 * Stateless singleton RxJava Consumer whose accept discards every Throwable it receives.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import io.reactivex.functions.Consumer

object MatchDetailViewModelCanSendErrorIgnorer : Consumer<Throwable> {
    // Errors are ignored.
    override fun accept(e: Throwable) {
    }
}
