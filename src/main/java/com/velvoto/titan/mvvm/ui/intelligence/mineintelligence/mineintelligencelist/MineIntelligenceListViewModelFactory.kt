/*
 * Gives ViewModelProviders a MineIntelligenceListViewModel built from the two repositories passed
 * in.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class MineIntelligenceListViewModelFactory(
    private val repo: MineIntelligenceListDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {

    /**
     * It ignores modelClass and always builds this one class, so the unchecked cast holds only
     * when that class is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MineIntelligenceListViewModel(repo, commonRepo) as T
    }
}
