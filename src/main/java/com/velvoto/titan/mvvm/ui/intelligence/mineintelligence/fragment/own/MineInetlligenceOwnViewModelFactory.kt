/*
 * Builds the purchased-intelligence ViewModel from the two repositories for ViewModelProviders,
 * which calls create only when the fragment has no stored instance yet.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

/**
 * <pre>
 *     desc   : 我的已购-情报-ViewModel-Factory
 * </pre>
 */
class MineInetlligenceOwnViewModelFactory(
        private val repo: MineInetlligenceOwnDataSourceRepository,
        private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked: whatever class is requested, this returns the
        // purchased-intelligence ViewModel.
        return MineInetlligenceOwnViewModel(repo, commonRepo) as T
    }
}
