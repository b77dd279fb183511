/*
 * Provides a ViewModelProvider factory that builds the intelligence detail view model from the two
 * repositories passed to its constructor.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class IntelligenceDetailViewModelFactory(
    private val repo: IntelligenceDetailDataSourceRepository,
    private val commrRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so this cast only succeeds when the caller requests
        // IntelligenceDetailViewModel or one of its supertypes.
        return IntelligenceDetailViewModel(repo, commrRepo) as T
    }
}
