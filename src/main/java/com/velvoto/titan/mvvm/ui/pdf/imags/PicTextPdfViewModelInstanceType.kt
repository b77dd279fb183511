/*
 * Kodein type token that captures the full generic type PicTextPdfViewModel.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import org.kodein.di.TypeReference

class PicTextPdfViewModelInstanceType: TypeReference<PicTextPdfViewModel>()
