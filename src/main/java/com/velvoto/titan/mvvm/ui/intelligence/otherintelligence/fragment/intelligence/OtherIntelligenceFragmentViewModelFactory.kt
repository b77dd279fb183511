/*
 * Builds OtherIntelligenceFragmentViewModel from the two repositories it was given, whatever
 * modelClass asks for. The unchecked cast holds only when callers request that class, as
 * instance() does.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class OtherIntelligenceFragmentViewModelFactory(
        private val repo: OtherIntelligenceFragmentDataSourceRepository,
        private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return OtherIntelligenceFragmentViewModel(repo, commonRepo) as T
    }
}
