/*
 * Passes each error it receives to the showToast extension on Throwable, with no other handling.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import com.velvoto.titan.mvvm.ext.showToast
import io.reactivex.functions.Consumer

internal object RequestSendErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.showToast()
    }
}
