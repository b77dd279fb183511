/*
 * Holds the state of a match detail screen and keeps the match current by asking the repository to
 * reload every ten seconds. After matchId and sportsType are set, initSub starts the polling loop.
 * For logged-in users it also runs a one-off check that sets canSendInetlligence. Both
 * subscriptions are tied to the ViewModel's lifetime through autoDispose. fetchVideoUrl switches
 * the repository's video stream to RxSchedulers.ui before a filter and a flatMap. The instance
 * factory scopes the ViewModel to an activity.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.MatchTimelyBean
import com.velvoto.titan.bean.MatchVideoUrlBean
import com.velvoto.titan.model.MatchDataParserModel
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.utils.LogUtils
import com.velvoto.titan.utils.SPUtils
import com.uber.autodispose.autoDispose

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

import java.util.concurrent.TimeUnit

class MatchDetailViewModel(

        internal val repo: MatchDetailRepository

) : BaseViewModel() {

    /**
     * Must be assigned before initSub or fetchVideoUrl runs; reading either earlier throws.
     */
    lateinit var matchId: String
    lateinit var sportsType: String
    lateinit var matchDataParserModel: MatchDataParserModel
    /**
     * Values for matchOpenStatus, which starts at PRE_MATCH.
     */
    val PRE_MATCH = 0
    val AFT_MATCH = 1
    var canSendInetlligence = false

    /**
     * Each pair holds a relative page path and the tab title for it; the basket pairs below have
     * the same shape.
     */
    internal val H5_ANALYSIS = ("soccer/analysis/") to "分析"
    internal val H5_LIVE = ("soccer/live/") to "情报"
    internal val H5_NEW = "" to "新闻"
    internal val H5_OUTS = "soccer/outs/" to "赛况"

    internal val H5_BASKET_CONTRAST = ("basket/contrast/") to "对比"
    internal val H5_BASKET_STATISTICS = ("basket/statistics/") to "统计"
    internal val H5_BASKET_LIVE = ("basket/live/") to "情报"
    internal val H5_BASKET_PROSPECT = ("basket/prospect/") to "战绩"

    /**
     * While true, timer ticks in initSub are dropped, not paused, so after it turns false the next
     * refresh waits for the next ten-second tick.
     */
    var isOnpause = false

    var matchOpenStatus = PRE_MATCH

    val initTableLytRx: PublishProcessor<ViewGroup> = PublishProcessor.create()
    val titleAlpha = MutableLiveData<Float>()
    val data = MutableLiveData<MatchTimelyBean.MatchBean>()
    val fragments = MutableLiveData<List<Fragment>>()
    val selectIndex = MutableLiveData<Int>()
    val matchIntelligenceBtn = MutableLiveData<Int>()
    val tabNames = Array(6) { "" }

    /**
     * Runs once per ViewModel instance; the stream setup keeps a reference back to this ViewModel.
     */
    init {
        //获取初始化数据
        TTApp.getApp().getInitEntity(MatchDetailViewModelStreamSetup(this))
    }

    /**
     * Alpha is the absolute offset over the scroll range, so an offset of -150 in a range of 300
     * gives 0.5.
     */
    val appBarLatOffsetChange: (Int, Int) -> Unit = { i, totalScrollRange ->
        titleAlpha.postValue(Math.abs(i).toFloat() / totalScrollRange)
    }

    public fun initSub() {
        // startWith gives one refresh at subscription, then interval adds one every ten seconds.
        Flowable
                //10秒刷新一次数据
                .interval(10, TimeUnit.SECONDS)
                .startWith(1)
                .filter {
                    //页面暂停时不执行
                    !isOnpause
                }
                .autoDispose(this)
                .subscribe({
                    LogUtils.logE("timer", "ss")
                    repo.refreshDataSource(matchId, sportsType)
                }, MatchDetailViewModelRefreshErrorIgnorer)
        // Only logged-in users run this check, so otherwise canSendInetlligence keeps its false
        // default; any result other than Success sets it to false.
        if (SPUtils.getInstance().isLogin) {
            repo.fetchRemoteCanSendInetlligence(matchId, sportsType)
                    .autoDispose(this)
                    .subscribe({ r ->
                canSendInetlligence = when (r) {
                    is MyResult.Success -> true
                    else -> false
                }
            }, MatchDetailViewModelCanSendErrorIgnorer)
        }
    }

    fun fetchVideoUrl(): Flowable<MyResult<MatchVideoUrlBean>> {
        // The filter and flatMap after observeOn run on RxSchedulers.ui.
        return repo.fetchRemoteViedeoSource(matchId)
                .observeOn(RxSchedulers.ui)
                .filter(MatchDetailViewModelVideoUrlFailureFilter)
                .flatMap(MatchDetailViewModelVideoUrlUnwrapper)
    }

    companion object {
        /**
         * Scoped to the activity, so calls with the same activity return the same ViewModel; the
         * factory is used only when none exists yet.
         */
        fun instance(fragmentActivity: FragmentActivity, repo: MatchDetailRepository): MatchDetailViewModel {
            return ViewModelProviders
                    .of(fragmentActivity, MatchDetailViewFactory.getInstance(repo))
                    .get(MatchDetailViewModel::class.java)
        }
    }
}
