/*
 * Lets a ViewModelProvider build a ReportIntelligenceViewModel around the repository passed in at
 * construction.
 */
package com.velvoto.titan.mvvm.ui.intelligence.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Every view model this factory creates shares the same repository instance.
 */
class ReportIntelligenceViewModelFactory(private val repo: ReportIntelligenceDataSourceRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds the ReportIntelligenceViewModel, so this factory must only be used for that class.
        return ReportIntelligenceViewModel(repo) as T
    }
}
