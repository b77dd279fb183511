/*
 * Supplies a ViewModelProvider factory that passes the given repository to each
 * MatchIntelligenceViewModel it creates.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MatchIntelligenceViewModelFactory(private val repo: MatchIntelligenceDataSourceRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds the MatchIntelligenceViewModel, so this factory must only be used for that class.
        return MatchIntelligenceViewModel(repo) as T
    }
}
