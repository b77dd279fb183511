/*
 * Builds PdfTextTabViewModel from the two repositories for ViewModelProviders, ignoring
 * modelClass; asking for another class fails at the caller's cast.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfDataSourceRepository

class PdfTextTabViewModelFactory(private val repo: PdfTextTabDataSourceRepository,private val picRepo: PicTextPdfDataSourceRepository)
    : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PdfTextTabViewModel(repo,picRepo) as T
    }
}
