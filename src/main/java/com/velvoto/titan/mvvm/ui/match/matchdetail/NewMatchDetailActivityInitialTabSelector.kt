/*
 * Consumer of the fragment list that opens the match-detail pager on the tab named by the intent's
 * item extra.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.velvoto.titan.R

import io.reactivex.functions.Consumer

/**
 * The list itself is never read; its arrival only acts as the trigger.
 */
internal class NewMatchDetailActivityInitialTabSelector(
    private val activity: NewMatchDetailActivity
) : Consumer<List<Fragment>> {
    /**
     * The jump is posted to the ViewPager's queue, so it runs after accept returns rather than
     * inside it.
     */
    override fun accept(list: List<Fragment>) {
        // Does nothing when the intent has no "item" extra, so the pager stays on its default
        // page.
        activity.intent.getStringExtra("item")?.let { name ->
            activity.findViewById<ViewPager>(R.id.viewPager).post {
                // Jumps to the tab whose name matches without animating; indexOf gives -1 for an
                // unknown name.
                activity.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(activity.viewModel.tabNames.indexOf(name), false)
            }
        }
    }
}
