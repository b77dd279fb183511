/*
 * Builds the follow-page view model for ViewModelProvider from two repositories held at
 * construction, and returns a MineFollowViewModel cast to T for whichever class is requested.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

@Suppress("UNCHECKED_CAST")
class MineFollowViewModelFactory constructor(
    private val repo: MineFollowDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MineFollowViewModel(repo, commonRepo) as T
    }
}
