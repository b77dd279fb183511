/*
 * Screen for the user's own intelligence profile: it takes its view model from a retained Kodein
 * container extended with this feature's module, fetches fresh data on every resume, and logs each
 * mineEntity emission while its scope lives. Tab clicks and pager swipes both post the chosen
 * index to selectIndex, and setFragments supplies the pages in that same index order. Each click
 * handler first writes a LogModel entry, then opens a web page or another screen, or shows a toast
 * when the cached entity is null or the relevant count is zero.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import arrow.core.toOption

import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.R
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityMineIntelligenceBinding
import com.velvoto.titan.model.log.LogIdEnum
import com.velvoto.titan.model.log.LogModel
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseActivity
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own.MineInetlligenceOwnFragment
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch.MIneIntelligenceWatchFragment
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist.MineIntelligenceListActivity
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

import kotlinx.android.synthetic.main.activity_mine_intelligence.*

import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class MineIntelligenceActivity : MvvmBaseActivity<ActivityMineIntelligenceBinding>() {

    private val layoutRes = R.layout.activity_mine_intelligence
    override val layoutId: Int get() = layoutRes

    /**
     * The container is retained across configuration changes, so the same view model instance is
     * handed back after a rotation instead of being rebuilt.
     */
    override val kodein by retainedKodein {
        extend(parentKodein)
        import(mineintelligenceKodeinModule)
    }
    val viewModel: MineIntelligenceViewModel by instance()


    override fun initView() {
        mineIntelligenceBackIv.setImageDrawable(BitmapUtil.tintDrawable(resources.getDrawable(R.mipmap.top_arrow_back_red),
            ColorStateList.valueOf(Color.WHITE)))
        // The subscription is bound to scopeProvider through AutoDispose, so it is disposed with
        // that scope; it only writes each emitted entity to the log.
        viewModel.mineEntity
            .toReactiveStream()
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe {
                Log.e("minetest", it.toString())
            }
    }

    /**
     * The pager moves at once, but selectIndex is posted and lands later on the main thread; an
     * index other than 0 or 1 still moves the pager but logs nothing.
     */
    fun tabSelect(index: Int) {
        viewModel.selectIndex.postValue(index)
        viewPager.currentItem = index
        when(index) {
            0 -> {
                LogModel.getInstance().putLogToDb(this@MineIntelligenceActivity, LogIdEnum.MYINFO_MYFOLLOWED, null)
            }
            1 -> {
                LogModel.getInstance().putLogToDb(this@MineIntelligenceActivity, LogIdEnum.MYINFO_MYPURCHASED, null)
            }
        }
    }

    //我要认证
    fun eventApplyIntelligencer() {
        LogModel.getInstance().putLogToDb(this, LogIdEnum.MYINFO_AUTH, null)
        val viewModelEntity = viewModel.mineEntity.value
        // The web page opens for any status except exactly "APPLY"; a null entity, before the
        // first fetch returns, also opens it because null differs from "APPLY".
        if ("APPLY" != viewModelEntity?.authStatus) {
            val tt = TTApp.getApp().initEntity
            IntentUtils.openWebView(this, tt.other.info_auth, "#ffffffff", "#ff000000", "black", false)
        }
    }


    /**
     * 我的收益
     */
    fun eventMyEner() {
        LogModel.getInstance().putLogToDb(this, LogIdEnum.MYINFO_INCOME, null)
        val tt = TTApp.getApp().initEntity
        IntentUtils.openWebView(this, tt.other.info_benefit, "#ffffffff", "#ff000000", "black", false)

    }

    /**
     * 我发布情报
     */
    fun eventSendIntelligence() {
        LogModel.getInstance().putLogToDb(this, LogIdEnum.MYINFO_PUBLISH, null)
        IntelligenceMatchChooseActivity.launch(this)
    }

    /**
     * 我的等级
     */
    fun eventMyLevel() {
        // Taps count only when the level row is fully opaque; at any other alpha they are ignored
        // without a log entry.
        if(mineLevelLyt.alpha == 1.0f) {
            LogModel.getInstance().putLogToDb(this, LogIdEnum.MYINFO_LEVEL, null)
            val tt = TTApp.getApp().initEntity
            IntentUtils.openWebView(this, tt.other.info_level, "#ffffffff", "#ff000000", "black", false)
        }

    }


    //已关注
    fun eventMineFollow() {
        LogModel.getInstance().putLogToDb(this, LogIdEnum.MYINFO_FOLLOWED, null)
        val viewModelEntity = viewModel.mineEntity.value
        // toOption().isDefined() is true only for a non-null entity, so the not-yet-loaded case
        // shows the same toast as a zero count.
        if (viewModelEntity.toOption().isDefined()) {
            // The gate checks followed_count, while the value passed on is special_followed_count.
            if (viewModelEntity?.stat?.followed_count != 0) {
                IntentUtils.openSpecialFollow(this, viewModelEntity!!.stat.special_followed_count)
            } else {
                ToastUtils.getInstance().makeToast("您没有任何已关注人员")
            }
        } else {
            ToastUtils.getInstance().makeToast("您没有任何已关注人员")
        }

    }


    //粉丝
    fun eventMineFans() {
        LogModel.getInstance().putLogToDb(this, LogIdEnum.MYINFO_FANS, null)
        val viewModelEntity = viewModel.mineEntity.value
        if (viewModelEntity.toOption().isDefined()) {
            if (viewModelEntity?.stat?.fans_count != 0) {
                MineFansActivity.launch(this)
            } else {
                ToastUtils.getInstance().makeToast("您没有任何粉丝")
            }
        } else {
            ToastUtils.getInstance().makeToast("您没有任何粉丝")
        }
    }


    //发布情报
    fun eventMineIntelligence() {
        LogModel.getInstance().putLogToDb(this, LogIdEnum.MYINFO_INFO, null)
        val viewModelEntity = viewModel.mineEntity.value
        if (viewModelEntity.toOption().isDefined()) {
            if (viewModelEntity?.stat?.info_count != 0) {
                MineIntelligenceListActivity.launch(this)
            } else {
                ToastUtils.getInstance().makeToast("您没有任何已发布的情报")
            }
        } else {
            ToastUtils.getInstance().makeToast("您没有任何已发布的情报")
        }
    }


    override fun onNotifyThisClass(bean: EventMessage) {

    }

    /**
     * Order matters: position 0 is the watched page and 1 the purchased page, matching the indexes
     * tabSelect logs for.
     */
    fun setFragments(): MutableList<Fragment> {
        val fragmentList = mutableListOf<Fragment>()
        fragmentList += MIneIntelligenceWatchFragment.instance()//已关注
        fragmentList += MineInetlligenceOwnFragment.instance()//已购买
        return fragmentList
    }

    companion object {
        /**
         * Returns the calling activity, not the new screen, so a caller can chain on it.
         */
        fun launch(activity: FragmentActivity): FragmentActivity {
            activity.startActivity(Intent(activity, MineIntelligenceActivity::class.java))
            return activity
        }
    }

    /**
     * Called after a swipe, when the pager has already moved, so only selectIndex is updated and
     * no log is written.
     */
    fun eventViewPageChange(position: Int) {
        viewModel.selectIndex.postValue(position)
    }

    override fun isSwipeBack(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, including after a launched screen closes, so the
        // counts the click handlers check are refetched.
        viewModel.fetchMineData()
    }
}
