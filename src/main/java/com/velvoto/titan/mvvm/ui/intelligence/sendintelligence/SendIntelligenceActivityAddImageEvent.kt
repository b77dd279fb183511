/*
 * The image slot binder attaches this handler to each cell as its add action. It reaches the
 * owning activity through the binder's activity field instead of holding the activity itself.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import com.dalnebex.rhine.functional.Consumer

// Opens photo selection for the adapter's "add" item
class SendIntelligenceActivityAddImageEvent internal constructor(
        private val binder: SendIntelligenceActivityImageSlotBinder): Consumer<String> {
    /**
     * Every string passed in is ignored, and the call always goes to eventSelectPhoto.
     */
    override fun accept(t: String) {
        binder.activity.eventSelectPhoto()
    }
}
