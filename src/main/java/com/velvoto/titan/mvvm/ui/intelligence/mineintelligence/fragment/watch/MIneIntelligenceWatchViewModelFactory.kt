/*
 * Factory that lets ViewModelProvider construct the watch view model with the two repositories it
 * was given.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class MIneIntelligenceWatchViewModelFactory(
    private val repo: MIneIntelligenceWatchDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked. The cast is correct only when the watch view model class is
        // requested.
        return MIneIntelligenceWatchViewModel(repo, commonRepo) as T
    }

}
