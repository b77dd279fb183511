/*
 * Supplies MineFansViewModel to the ViewModelProvider machinery, passing it the fans repository
 * and the common intelligence repository given at construction.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class MineFansViewModelFactory(
        private val repo: MineFansDataSourceRepository,
        private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and casts the new MineFansViewModel to T without a check.
        return MineFansViewModel(repo, commonRepo) as T
    }
}
