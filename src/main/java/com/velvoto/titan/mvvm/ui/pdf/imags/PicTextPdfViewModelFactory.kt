/*
 * ViewModelProvider factory that holds one repository and passes it to each new
 * PicTextPdfViewModel. The unchecked cast returns that view model as whatever type T the caller
 * asked for.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PicTextPdfViewModelFactory(private val repo: PicTextPdfDataSourceRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds the PicTextPdfViewModel, so this factory must only be used for that class.
        return PicTextPdfViewModel(repo) as T
    }
}
