/*
 * Receives nullable Int values and takes no action on them, null included.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import io.reactivex.functions.Consumer

internal object EventNotJczqIntegerConsumer : Consumer<Int?> {
    override fun accept(i: Int?) {

    }
}
