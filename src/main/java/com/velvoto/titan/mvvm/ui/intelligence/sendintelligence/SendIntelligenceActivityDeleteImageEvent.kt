/*
 * The image slot binder attaches this handler to each cell as its delete action, along with that
 * cell's index and binding. When called, it changes the view model's selected-file list, resets
 * the cell's binding fields and asks the activity to redraw.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.databinding.ItemSendIntelligenceImgBinding

// Removes the selected image at the given position and refreshes the list
internal class SendIntelligenceActivityDeleteImageEvent internal constructor(val binder: SendIntelligenceActivityImageSlotBinder, private val index: Int
                          , val bind: ItemSendIntelligenceImgBinding):Consumer<String> {
    /**
     * The string argument is not used.
     */
    override fun accept(t: String) {
        // index must still match a position in selectFiles, because removeAt throws on an
        // out-of-range value.
        binder.activity.viewModel.selectFiles.removeAt(index)
        // Clearing the binding hides the removed cell right away, and refreshAdapter then rebuilds
        // the list from the shortened selectFiles.
        bind.data = ""
        bind.show = false
        binder.activity.refreshAdapter()
    }
}
