package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import com.dalnebex.rhine.functional.Consumer

// Opens photo selection for the adapter's "add" item
class SendIntelligenceActivityAdapterClosure2x1 internal constructor(
        private val closure: SendIntelligenceActivityAdapterClosure2): Consumer<String> {
    /**
     * Every string passed in is ignored, and the call always goes to eventSelectPhoto.
     */
    override fun accept(t: String) {
        closure.activity.eventSelectPhoto()
    }
}
