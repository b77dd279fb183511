/*
 * Binder called for each list row with the row's news item, its generated binding and its
 * position. It sets the binding's data and installs a click Consumer that opens the news detail
 * through IntentUtils. The position is not used.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.databinding.ItemPdfTextBinding
import com.velvoto.titan.mvvm.entity.PdfTextNews
import com.velvoto.titan.utils.IntentUtils

internal class PicTextPdfActivityNewsRowBinder(
    private val activity: PicTextPdfActivity
): (PdfTextNews, ItemPdfTextBinding, Int) -> Unit {
    /**
     * Fills one list row and routes its click to the news detail.
     */
    override fun invoke(data: PdfTextNews, bind: ItemPdfTextBinding, index: Int) {
        bind.data = data
        // A new Consumer is made on every bind, and each captures the activity so that it can
        // start the detail screen.
        bind.itemEvent = object : Consumer<PdfTextNews> {
            override fun accept(t: PdfTextNews) {
                // A null id is passed on as 0.
                IntentUtils.openPdfTextNews(activity, t.id ?: 0)
            }
        }
    }
}
