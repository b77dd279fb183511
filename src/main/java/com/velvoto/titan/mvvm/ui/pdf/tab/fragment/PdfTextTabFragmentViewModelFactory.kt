/*
 * ViewModelProvider factory for the tab fragment's view model. It uses the same
 * PicTextPdfDataSourceRepository type as the picture-text screen, from the imags package, and
 * passes it on; the unchecked cast returns the view model as the requested T.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfDataSourceRepository

class PdfTextTabFragmentViewModelFactory(private val repo: PicTextPdfDataSourceRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds the PdfTextTabFragmentViewModel, so this factory must only be used for that class.
        return PdfTextTabFragmentViewModel(repo) as T
    }
}
