/*
 * Function object that the activity invokes to get its picture adapter. It builds the adapter,
 * sends a tapped picture to the activity's large-image view and installs the adapter with its snap
 * and scale settings on the DiscreteScrollView. The activity's layout must already be set, because
 * every step finds R.id.pdfTextImagRecycl by id.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import com.velvoto.titan.R
import com.velvoto.titan.adapter.PdfTextImagAdapter
import com.velvoto.titan.mvvm.entity.PdfTextImg
import com.velvoto.titan.utils.discreteScrollView.DiscreteScrollView
import com.velvoto.titan.utils.discreteScrollView.transform.ScaleTransformer

internal class PicTextPdfActivityImageAdapterBuilder(private val activity: PicTextPdfActivity): () -> PdfTextImagAdapter{
    /**
     * Builds the image adapter and attaches it to the scroll view, with a scaling carousel effect.
     */
    override fun invoke(): PdfTextImagAdapter {
        val adapter = PdfTextImagAdapter(activity)
        adapter.setItemClickLisitener(object : PdfTextImagAdapter.ItemClickLisitener {
            override fun onClick(img: PdfTextImg) {
                // A null image becomes an empty string.
                activity.gotoBigImg(img.img?:"")
            }
        })
        // The view is looked up again for each setting; all three lookups reach the same view.
        activity.findViewById<DiscreteScrollView>(R.id.pdfTextImagRecycl).adapter = adapter
        // Each snap between items animates for 300 ms.
        activity.findViewById<DiscreteScrollView>(R.id.pdfTextImagRecycl).setItemTransitionTimeMillis(300)
        // Items away from the centre are drawn smaller, down to 0.8 of their full size.
        activity.findViewById<DiscreteScrollView>(R.id.pdfTextImagRecycl).setItemTransformer(
            ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build()
        )

        return adapter
    }
}
