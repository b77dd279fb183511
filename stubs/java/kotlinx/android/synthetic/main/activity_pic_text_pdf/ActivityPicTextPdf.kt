/*
 * Stand-in for the synthetic view properties that the Kotlin Android Extensions plugin (which no
 * longer exists) made for layout activity_pic_text_pdf: each property finds the view of the same id in the
 * Activity's views, for the screen that imports kotlinx.android.synthetic.main.activity_pic_text_pdf.*.
 */
package kotlinx.android.synthetic.main.activity_pic_text_pdf

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvoto.titan.utils.discreteScrollView.DiscreteScrollView
import com.velvoto.titan.view.RoundProgressBar

import com.velvoto.titan.R

import kotlinx.android.synthetic.SyntheticViews

/**
 * Every property here calls findViewById on each read, while the plugin cached each view per
 * Activity after the first lookup.
 */
val Activity.noDataTv get() = SyntheticViews.find<TextView>(this, R.id.noDataTv)

val Activity.pdfTextDownloadLyt get() = SyntheticViews.find<RelativeLayout>(this, R.id.pdfTextDownloadLyt)

val Activity.pdfTextReadIv get() = SyntheticViews.find<RelativeLayout>(this, R.id.pdfTextReadIv)

val Activity.pdfTextImagRecycl get() = SyntheticViews.find<DiscreteScrollView>(this, R.id.pdfTextImagRecycl)

val Activity.pdfTextShadowView get() = SyntheticViews.find<View>(this, R.id.pdfTextShadowView)

val Activity.pdfTextImgTitle get() = SyntheticViews.find<TextView>(this, R.id.pdfTextImgTitle)

val Activity.pdfTextImgTitleLyt get() = SyntheticViews.find<ConstraintLayout>(this, R.id.pdfTextImgTitleLyt)

val Activity.picTextNewsBtnLyt get() = SyntheticViews.find<RelativeLayout>(this, R.id.picTextNewsBtnLyt)

val Activity.picTextNewsBtn get() = SyntheticViews.find<ImageView>(this, R.id.picTextNewsBtn)

val Activity.picTextRecycle get() = SyntheticViews.find<RecyclerView>(this, R.id.picTextRecycle)

val Activity.pdfTextDownloadPauseIv get() = SyntheticViews.find<ImageView>(this, R.id.pdfTextDownloadPauseIv)

val Activity.pdfTextDownloadProgress get() = SyntheticViews.find<RoundProgressBar>(this, R.id.pdfTextDownloadProgress)

val Activity.pdfTextGuideLyt get() = SyntheticViews.find<ConstraintLayout>(this, R.id.pdfTextGuideLyt)

val Activity.pdfTextGudieFinishIv get() = SyntheticViews.find<ImageView>(this, R.id.pdfTextGudieFinishIv)

val Activity.bottomSheet get() = SyntheticViews.find<RelativeLayout>(this, R.id.bottomSheet)
