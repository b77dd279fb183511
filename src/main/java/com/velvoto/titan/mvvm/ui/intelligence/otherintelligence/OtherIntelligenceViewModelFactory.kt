/*
 * Builds OtherIntelligenceViewModel from the two repositories passed in, so ViewModelProvider can
 * create it with constructor arguments.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class OtherIntelligenceViewModelFactory(
    private val repo: OtherIntelligenceDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and returns an OtherIntelligenceViewModel for any requested class through
     * an unchecked cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        OtherIntelligenceViewModel(repo, commonRepo) as T
}
