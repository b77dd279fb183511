/*
 * Stand-in for the synthetic view properties that the Kotlin Android Extensions plugin (which no
 * longer exists) made for layout fragment_pdf_text_tab: each property finds the view of the same id in the
 * Fragment's views, for the screen that imports kotlinx.android.synthetic.main.fragment_pdf_text_tab.*.
 */
package kotlinx.android.synthetic.main.fragment_pdf_text_tab

import androidx.fragment.app.Fragment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.velvoto.titan.R

import kotlinx.android.synthetic.SyntheticViews

/**
 * Found anew on each read; the plugin cached them per fragment view.
 */
val Fragment.pdfTextTagRecycler get() = SyntheticViews.find<RecyclerView>(this, R.id.pdfTextTagRecycler)

val Fragment.noDataTv get() = SyntheticViews.find<TextView>(this, R.id.noDataTv)
