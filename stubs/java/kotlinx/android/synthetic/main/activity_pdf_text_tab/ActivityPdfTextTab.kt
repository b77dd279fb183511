/*
 * Stand-in for the synthetic view properties that the Kotlin Android Extensions plugin (which no
 * longer exists) made for layout activity_pdf_text_tab: each property finds the view of the same id in the
 * Activity's views, for the screen that imports kotlinx.android.synthetic.main.activity_pdf_text_tab.*.
 */
package kotlinx.android.synthetic.main.activity_pdf_text_tab

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

import com.velvoto.titan.R

import kotlinx.android.synthetic.SyntheticViews

/**
 * Found anew on each read; the plugin cached views per Activity.
 */
val Activity.pdfTextTab get() = SyntheticViews.find<TabLayout>(this, R.id.pdfTextTab)

val Activity.pdfTextTagViewPager get() = SyntheticViews.find<ViewPager>(this, R.id.pdfTextTagViewPager)
