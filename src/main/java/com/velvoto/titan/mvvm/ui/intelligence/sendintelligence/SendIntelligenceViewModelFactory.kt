/*
 * Supplies the send-intelligence view model, built from the two repositories this factory holds.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class SendIntelligenceViewModelFactory(
        private val repo: SendIntelligenceDataSourceRepository,
        private val repoCommon: IntelligenceCommonSourceRepository) : ViewModelProvider.Factory {
    /**
     * The requested class is not checked: the result is always a SendIntelligenceViewModel cast to
     * T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SendIntelligenceViewModel(repo, repoCommon) as T
    }

}
