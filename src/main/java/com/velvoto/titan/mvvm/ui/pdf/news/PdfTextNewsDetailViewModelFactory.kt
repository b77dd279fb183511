/*
 * ViewModelProvider factory that holds one detail repository and passes it to each new
 * PdfTextNewsDetailViewModel. The unchecked cast returns that view model as the requested type T.
 */
package com.velvoto.titan.mvvm.ui.pdf.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PdfTextNewsDetailViewModelFactory(private val repo: PdfTextNewsDetailDataSourceRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds the PdfTextNewsDetailViewModel, so this factory must only be used for that class.
        return PdfTextNewsDetailViewModel(repo) as T
    }
}
