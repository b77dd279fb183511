/*
 * Supplies ViewModelProvider with an OtherWatchViewModel built from the two repositories passed to
 * the constructor.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class OtherWatchViewModelFactory (
    private val repo: OtherWatchDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and casts unchecked, so it must only be asked for OtherWatchViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        OtherWatchViewModel(repo,commonRepo) as T

}
