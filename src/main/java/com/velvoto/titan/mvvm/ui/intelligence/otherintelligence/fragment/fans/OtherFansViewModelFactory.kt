/*
 * Lets a ViewModelProvider build an OtherFansViewModel from a fans repository and the common
 * intelligence repository.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

/**
 * Holds both repositories from construction and passes the same pair to every view model it
 * creates.
 */
class OtherFansViewModelFactory(
    private val repo: OtherFansDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds the OtherFansViewModel, so this factory must only be used for that class.
        return OtherFansViewModel(repo, commonRepo) as T
    }
}
