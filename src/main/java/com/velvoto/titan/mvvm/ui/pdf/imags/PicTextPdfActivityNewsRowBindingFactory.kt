/*
 * Stateless function singleton that maps a list row View to the generated ItemPdfTextBinding
 * through its static bind call.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import android.view.View

import com.velvoto.titan.databinding.ItemPdfTextBinding

/**
 * Binds an already inflated item view to its generated binding.
 */
internal object PicTextPdfActivityNewsRowBindingFactory: (View) -> ItemPdfTextBinding {
    override fun invoke(view: View): ItemPdfTextBinding = ItemPdfTextBinding.bind(view)
}
