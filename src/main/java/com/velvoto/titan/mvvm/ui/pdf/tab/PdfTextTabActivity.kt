/*
 * Shows the tab names of one PDF as a scrollable TabLayout bound to a ViewPager. initView copies
 * the intent extras pdforder, pdftagr and pdfId into the view model, then subscribes to tabList.
 * On each emission it styles the tabs, links them to the pager, sets the adapter and jumps to the
 * current tab. The adapter is created lazily on first emission from the list held then.
 * Dependencies come from a retained Kodein container that extends the parent one with
 * pdftexttabKodeinModule.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import android.graphics.Color
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityPdfTextTabBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.ui.pdf.tab.fragment.PdfTextTabFragment
import com.uber.autodispose.AutoDispose.autoDisposable

import kotlinx.android.synthetic.main.activity_pdf_text_tab.*

import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class PdfTextTabActivity : MvvmBaseActivity<ActivityPdfTextTabBinding>() {

    override fun onNotifyThisClass(bean: EventMessage?) {
    }

    override val kodein : Kodein by retainedKodein {
        extend(parentKodein)
        import(pdftexttabKodeinModule)
    }
    /**
     * Resolved from the Kodein container declared above, so the view model comes from
     * pdftexttabKodeinModule.
     */
    val viewModel: PdfTextTabViewModel by instance()
    override val layoutId: Int = R.layout.activity_pdf_text_tab

    /**
     * The lazy adapter captures tabList.value at first access inside the subscription; later
     * emissions reuse that same list, and a null value yields an empty adapter.
     */
    val adapter : TabPageAdapter by lazy{
        TabPageAdapter(supportFragmentManager, viewModel.tabList.value ?: listOf())
    }

    override fun isSwipeBack(): Boolean {
        return false
    }

    override fun initView() {
        // Falls back to -1 when the intent has no pdforder extra.
        viewModel.orders = intent.getIntExtra("pdforder", -1)
        viewModel.tabString.value = intent.getStringExtra("pdftagr")
        viewModel.pdfId.value = intent.getStringExtra("pdfId")
        viewModel.tabList.toReactiveStream().`as`(autoDisposable(scopeProvider)).subscribe({
            pdfTextTab.tabMode = TabLayout.MODE_SCROLLABLE//tab的排列方式 MODE_SCROLLABLE MODE_FIXED
            pdfTextTab.setSelectedTabIndicatorColor(Color.RED)//线的颜色
            pdfTextTab.setTabTextColors(Color.BLACK, Color.RED)//未选中，选中状态字的颜色

            // The TabLayout is linked before the adapter is set, so its tabs are filled from
            // getPageTitle once the adapter arrives.
            pdfTextTab.setupWithViewPager(pdfTextTagViewPager)
            pdfTextTagViewPager.adapter = adapter
            //设置viewpager最大保存的页面数
            pdfTextTagViewPager.offscreenPageLimit = 3
            // Opens on the position of viewModel.currentTabString in the emitted list without
            // animating, so a list of A, B, C with current tab B opens page 1.
            pdfTextTagViewPager.setCurrentItem(it.indexOf(viewModel.currentTabString), false)
        }, {})
    }

    //fragment适配器
    class TabPageAdapter(fm: FragmentManager, private val tabList: List<String>) : FragmentPagerAdapter(fm) {
        /**
         * Each page is a new PdfTextTabFragment that receives its tab name under the key
         * pdfTabString.
         */
        override fun getItem(position: Int): Fragment {
            return PdfTextTabFragment().apply {
                arguments = Bundle().apply {
                    putString("pdfTabString", tabList[position])
                }
            }
        }

        override fun getCount(): Int {
            return tabList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabList[position]
        }
    }

}
