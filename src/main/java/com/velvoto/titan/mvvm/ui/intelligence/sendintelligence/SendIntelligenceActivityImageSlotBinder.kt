/*
 * Runs for each cell of the send form's image list, receiving its data string, its binding and its
 * position. It fills in the binding and attaches fresh add and delete handlers, which call back
 * into the activity through this binder.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import com.velvoto.titan.databinding.ItemSendIntelligenceImgBinding

/**
 * Binds one image slot of the send form, where the index equal to the selected file count marks
 * the slot after the last picked file.
 */
internal class SendIntelligenceActivityImageSlotBinder(val activity: SendIntelligenceActivity) : Function3<String, ItemSendIntelligenceImgBinding, Int, Unit> {
    override fun invoke(data: String, bind: ItemSendIntelligenceImgBinding, index: Int) {
        // With two selected files, only the cell at index 2 gets show set to true; cells 0 and 1
        // get false.
        bind.data = data
        // The item right after the selected files is the one showing the add action
        bind.show = index == activity.viewModel.selectFiles.size
        // A new add handler is created on every bind, but all it holds is this binder.
        bind.addEvent = SendIntelligenceActivityAddImageEvent(this)
        // The delete handler keeps this slot's index and binding, so it refers to the position at
        // bind time.
        bind.deleteEvent = SendIntelligenceActivityDeleteImageEvent(this, index, bind)
    }
}
