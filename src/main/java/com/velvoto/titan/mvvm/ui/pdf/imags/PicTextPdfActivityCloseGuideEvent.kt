/*
 * Click listener whose four constructor values set what the PDF text screen shows again once its
 * guide overlay is dismissed.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.velvoto.titan.R

/**
 * The values are stored at construction, so later changes in the activity are not reflected when
 * the click comes.
 */
internal class PicTextPdfActivityCloseGuideEvent(
    private val tag: CharSequence,
    private val readStatus: Int,
    private val downLoadStatus: Int,
    private val activity: PicTextPdfActivity
): View.OnClickListener{
    /**
     * Closes the guide overlay and restores the title and the read and download controls.
     */
    override fun onClick(view: View?) {
        activity.findViewById<ConstraintLayout>(R.id.pdfTextGuideLyt).visibility = View.GONE
        activity.findViewById<TextView>(R.id.pdfTextImgTitle).text = tag
        // readStatus and downLoadStatus are View visibility constants such as VISIBLE or GONE.
        activity.findViewById<RelativeLayout>(R.id.pdfTextReadIv).visibility = readStatus
        // Neither status is checked, so any int passed in is applied as the visibility.
        activity.findViewById<RelativeLayout>(R.id.pdfTextDownloadLyt).visibility = downLoadStatus
    }
}
