/*
 * Stand-in for the synthetic view properties that the Kotlin Android Extensions plugin (which no
 * longer exists) made for layout fragment_match_intelligence: each property finds the view of the same id in the
 * View's views, for the screen that imports kotlinx.android.synthetic.main.fragment_match_intelligence.view.*.
 */
package kotlinx.android.synthetic.main.fragment_match_intelligence.view

import android.view.View
import android.widget.TextView

import com.velvoto.titan.R

import kotlinx.android.synthetic.SyntheticViews

val View.matchIntelligenceNodataTv get() = SyntheticViews.find<TextView>(this, R.id.matchIntelligenceNodataTv)
