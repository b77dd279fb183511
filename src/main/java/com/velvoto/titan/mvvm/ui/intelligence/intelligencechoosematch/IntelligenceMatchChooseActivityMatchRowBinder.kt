/*
 * Fills one match-list row's data binding with the match, the sport currently selected in the view
 * model, and a click handler built around this binder.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch

import com.velvoto.titan.databinding.ItemIntelligenceMatchChooseBinding
import com.velvoto.titan.mvvm.entity.MatchChooseEntity

/**
 * Row binder for the match list: gives each item the shared activity so rows read the current
 * sport selection at bind time.
 */
internal class IntelligenceMatchChooseActivityMatchRowBinder(val activity: IntelligenceMatchChooseActivity)
    : (MatchChooseEntity, ItemIntelligenceMatchChooseBinding, Int) -> Unit {
    override fun invoke(data: MatchChooseEntity, bind: ItemIntelligenceMatchChooseBinding, i: Int) {
        bind.match = data
        // The value is null when no sport is selected yet.
        bind.sportsType = activity.viewModel.sportSelect.value
        // A new handler is made on every bind; it reaches the activity and view model through this
        // binder.
        bind.sendEvent = IntelligenceMatchChooseActivitySendEvent(this)
    }
}
