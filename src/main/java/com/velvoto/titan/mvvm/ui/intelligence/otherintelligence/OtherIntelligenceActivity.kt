/*
 * Shows another user's profile screen. initView reads the user id from the launching intent,
 * stores it on OtherIntelligenceViewModel, fetches that user's info and publishes three tab
 * fragments through the view model. Tab and pager changes are written to the view model's
 * selectIndex. The four follow and unfollow handlers forward to the view model only for a
 * logged-in user, and open the login screen otherwise. The view model comes from a retained Kodein
 * container, and the info is fetched again on later resumes.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityOtherIntelligenceBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans.OtherFansFragment
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence.OtherIntelligenceFragment
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch.OtherWatchFragment
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.SPUtils

import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class OtherIntelligenceActivity : MvvmBaseActivity<ActivityOtherIntelligenceBinding>() {
    override fun isSwipeBack(): Boolean {
        return false
    }
    override val layoutId: Int= R.layout.activity_other_intelligence
    override fun onNotifyThisClass(bean: EventMessage) {

    }

    /**
     * 全局key
     */
    override val kodein: Kodein by retainedKodein {
        // Parent bindings stay reachable and the module adds this screen's bindings;
        // retainedKodein keeps the container across configuration changes.
        extend(parentKodein)
        import(otherintelligenceKodeinModule)
    }

    val viewModel: OtherIntelligenceViewModel by instance()

    override fun initView() {
        findViewById<ImageView>(R.id.match_detail_back_iv).setImageDrawable(BitmapUtil.tintDrawable(resources.getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(0xffffffff.toInt())))

        // A missing extra gives an empty id rather than null; userId must be set before
        // fetchOtherInfo and setFragments read it.
        val id = intent.getStringExtra("otherUserId") ?: ""
        viewModel.userId = id
        viewModel.fetchOtherInfo()

        setFragments()
    }

    fun tabSelect(index: Int) {
        // postValue delivers the index asynchronously, while the pager page is switched right
        // away.
        viewModel.selectIndex.postValue(index)
        findViewById<ViewPager>(R.id.viewPager).currentItem = index
    }

    fun setFragments() {
        val bundle = Bundle()
        bundle.putString("otherUserId", viewModel.userId)
        // Array positions 0, 1 and 2 are the tab indexes that tabSelect and selectIndex use.
        val fragments = Array<Fragment>(3) { i ->
            when (i) {
                0 -> {
                    OtherIntelligenceFragment.instance()
                }
                1 -> {
                    OtherWatchFragment.instance()
                }
                else -> {
                    OtherFansFragment.instance()
                }
            }
        }
        viewModel.fragments.value = fragments.toList()
    }

    fun eventViewPageChange(index: Int) {
        // Unlike tabSelect, this only records the index and does not move the ViewPager.
        viewModel.selectIndex.postValue(index)
    }

    /**
     * 关注
     */
    fun eventFollow(){
        // All four follow handlers use the same guard: without a stored login the request never
        // reaches the view model.
        if(SPUtils.getInstance().isLogin()){
            viewModel.eventFollow()
        } else {
            IntentUtils.openLogin(this)
        }
    }

    /**
     * 取消关注
     */
    fun eventUnFollow(){
        if(SPUtils.getInstance().isLogin()){
            viewModel.eventUnFollow()
        } else {
            IntentUtils.openLogin(this)
        }
    }

    /**
     * 关注
     */
    fun eventSpFollow(){
        if(SPUtils.getInstance().isLogin()){
            viewModel.eventSpFollow()
        } else {
            IntentUtils.openLogin(this)
        }
    }

    /**
     * 取消关注
     */
    fun eventUnSpFollow(){
        if(SPUtils.getInstance().isLogin()){
            viewModel.eventUnSpFollow()
        } else {
            IntentUtils.openLogin(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // initView has already fetched once, so only resumes after isFrsitStart is cleared reload
        // the profile.
        if(!isFrsitStart) {
            viewModel.fetchOtherInfo()
        }
        isFrsitStart = false
    }
    companion object {
        fun launch(activity:Activity,bundle: Bundle):Activity{
            val intent=Intent(activity,OtherIntelligenceActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
            // Returns the calling activity, not the new one; the bundle should carry otherUserId
            // for initView to read.
            return activity
        }
    }

}
