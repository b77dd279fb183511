/*
 * Lets ViewModelProvider build IntelligenceMatchChooseViewModel with its repository, which the
 * default no-argument construction cannot supply.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class IntelligenceMatchChooseViewModelFactory(private val repo: IntelligenceMatchChooseDataSourceRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds the IntelligenceMatchChooseViewModel, so this factory must only be used for that class.
        return IntelligenceMatchChooseViewModel(repo) as T
    }
}
