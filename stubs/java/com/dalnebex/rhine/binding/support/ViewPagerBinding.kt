/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * the ViewPager binding adapters the generated bindings call as ViewPagerBindingKt.
 */
package com.dalnebex.rhine.binding.support

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

/** Shows fragments as the pages (once per list), keeping offscreenPageLimit pages beside the current one. */
fun bindViewPagerAdapter(viewPager: ViewPager, fragmentManager: FragmentManager?, fragments: List<Fragment>?, offscreenPageLimit: Int) {
    if (fragmentManager == null || fragments == null) {
        return
    }
    val current = viewPager.adapter
    if (current is FragmentListPagerAdapter && current.fragments == fragments) {
        return
    }
    viewPager.offscreenPageLimit = offscreenPageLimit
    viewPager.adapter = FragmentListPagerAdapter(fragmentManager, fragments)
}

/** Sends the position of each newly selected page to consumer. */
fun bindOnPageChangeListener(viewPager: ViewPager, consumer: ViewPagerConsumer?) {
    if (consumer == null) {
        return
    }
    viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            consumer.accept(position)
        }
    })
}

private class FragmentListPagerAdapter(fm: FragmentManager, val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
