/*
 * Supplies MineSpecialFollowViewModel instances to ViewModelProvider, passing both repositories
 * held by the factory to each one it builds.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class MineSpecialFollowViewModelFactory (
        private val repo: MineSpecialFollowDataSourceRepository,
        private val commonRepo: IntelligenceCommonSourceRepository
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a new view model, and every instance shares the same two repository
        // objects.
        return MineSpecialFollowViewModel(repo,commonRepo) as T
    }
}
