/*
 * ViewModelProvider factory that carries both repositories into MineIntelligenceViewModel's
 * constructor.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class MineIntelligenceViewModelFactory(
    private val repo: MineIntelligenceDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds a MineIntelligenceViewModel cast to T; instance() only
     * ever requests that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MineIntelligenceViewModel(repo,commonRepo) as T
    }
}
