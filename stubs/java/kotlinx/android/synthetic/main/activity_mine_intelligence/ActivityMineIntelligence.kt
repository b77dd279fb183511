/*
 * Stand-in for the synthetic view properties that the Kotlin Android Extensions plugin (which no
 * longer exists) made for layout activity_mine_intelligence: each property finds the view of the same id in the
 * Activity's views, for the screen that imports kotlinx.android.synthetic.main.activity_mine_intelligence.*.
 */
package kotlinx.android.synthetic.main.activity_mine_intelligence

import android.app.Activity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.velvoto.titan.R

import kotlinx.android.synthetic.SyntheticViews

/**
 * Each read calls findViewById again; the plugin cached the view per Activity.
 */
val Activity.mineIntelligenceBackIv get() = SyntheticViews.find<ImageView>(this, R.id.mineIntelligenceBackIv)

val Activity.viewPager get() = SyntheticViews.find<ViewPager>(this, R.id.viewPager)

val Activity.mineLevelLyt get() = SyntheticViews.find<ConstraintLayout>(this, R.id.mineLevelLyt)
