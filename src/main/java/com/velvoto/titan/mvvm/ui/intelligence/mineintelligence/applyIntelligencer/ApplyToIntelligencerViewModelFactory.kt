/*
 * Supplies a ViewModelProvider factory that gives every ApplyToIntelligencerViewModel it creates
 * the same repository.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ApplyToIntelligencerViewModelFactory(private val repo: ApplyToIntelligencerDataSourceRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds the ApplyToIntelligencerViewModel, so this factory must only be used for that class.
        return ApplyToIntelligencerViewModel(repo) as T
    }
}
