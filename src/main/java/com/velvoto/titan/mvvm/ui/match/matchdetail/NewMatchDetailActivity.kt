package com.velvoto.titan.mvvm.ui.match.matchdetail

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import arrow.core.toOption

import com.gigamole.library.ShadowLayout
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.R
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityNewMatchDetailBinding
import com.velvoto.titan.model.MatchDataParserModel
import com.velvoto.titan.model.log.LogIdEnum
import com.velvoto.titan.model.log.LogModel
import com.velvoto.titan.model.log.LogValueFactory
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.ToastUtils
import com.velvoto.titan.utils.UrlManager
import com.uber.autodispose.autoDispose

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class NewMatchDetailActivity : MvvmBaseActivity<ActivityNewMatchDetailBinding>() {

    /**
     * The container is built lazily on first use. It extends the parent container and adds
     * matchDetailKodeinModule, so viewModel and matchDataParserModel are resolved from it the
     * first time they are read.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(matchDetailKodeinModule)
    }

    override val layoutId: Int = R.layout.activity_new_match_detail

    val viewModel: MatchDetailViewModel by instance()

    private val matchDataParserModel:MatchDataParserModel by instance()

    override fun isSwipeBack(): Boolean {
        return false
    }

    override fun initView() {
        // The red back-arrow drawable is tinted white before it is put into the back button.
        val img = BitmapUtil.tintDrawable(resources.getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(Color.WHITE))
        findViewById<ImageView>(R.id.match_detail_back_iv).setImageDrawable(img)

        // Each value emitted by viewModel.data goes to a NewMatchDetailActivityTabsInitializer
        // that holds this activity. autoDispose ties the subscription to scopeProvider, so it does
        // not outlive that scope.
        viewModel.data.toReactiveStream().autoDispose(scopeProvider).subscribe(NewMatchDetailActivityTabsInitializer(this))

        // Hide the intelligence button until a value has been set
        viewModel.matchIntelligenceBtn.value.toOption().fold({
            // The GONE value is posted through the button view's message queue. This runs only
            // when matchIntelligenceBtn has no value yet; a value that is already set is left as
            // it is.
            findViewById<ShadowLayout>(R.id.intelligenceBtn).post {
                viewModel.matchIntelligenceBtn.postValue(View.GONE)
            }
        }, {

        })

        // The fragments stream is handled the same way, by a
        // NewMatchDetailActivityInitialTabSelector that holds this activity.
        viewModel.fragments.toReactiveStream().autoDispose(scopeProvider).subscribe(NewMatchDetailActivityInitialTabSelector(this))

        // initSub() is called only after matchDataParserModel, matchId and sportsType are
        // assigned. If the "matchid" or "sportsType" extra is missing, the field becomes an empty
        // string.
        viewModel.matchDataParserModel = matchDataParserModel
        viewModel.matchId =  intent.getStringExtra("matchid")?:""
        viewModel.sportsType = intent.getStringExtra("sportsType")?:""
        viewModel.initSub()
    }

    /**
     * viewModel.data.value is read with !!, so this throws if no match data has arrived yet.
     */
    fun eventSendIntelligence() {
        val bundle = Bundle().apply {
            putSerializable("matchDetailBean", viewModel.data.value!!)
        }
        SendIntelligenceActivity.launch(this, bundle)
    }

    /**
     * This only records the index and logs it; it does not set the pager page, unlike tabSelect.
     */
    fun eventViewPageChange(index:Int){
        viewModel.selectIndex.postValue(index)
        uploadTabSelect(index)
    }

    /**
     * This path moves the ViewPager itself and also records and logs the index.
     */
    fun tabSelect(index: Int){
        viewModel.selectIndex.postValue(index)
        findViewById<ViewPager>(R.id.viewPager).currentItem = index
        uploadTabSelect(index)
    }

    /**
     * Nothing happens until match data exists. The log id is chosen by comparing matchOpenStatus
     * with PRE_MATCH. Any sportsType other than "soccer", including an empty one, is logged as
     * basketball.
     */
    fun clickGuestIcon(){
        viewModel.data.value.toOption().fold({return},{})
        viewModel.data.value!!.let {
            LogModel.getInstance().putLogToDb(context,if (viewModel.matchOpenStatus==viewModel.PRE_MATCH) LogIdEnum.MATCHDETAILPRE_TEAMLOGO else LogIdEnum.MATCHDETAILAFTER_TEAMLOGO,
                    LogValueFactory.createMatchdetailafterTeamlogoValue(it.guestName,it.matchID.toString(),if(viewModel.sportsType == "soccer") LogValueFactory.ValueEnum.SPORTS_SOCCER else LogValueFactory.ValueEnum.SPORTS_BASKET))
        }
        if (!TextUtils.isEmpty(viewModel.data.value!!.guestID.toString())) {
            // The URL is the H5 base, then "team/", the sport and the guest id. For example,
            // sportsType "soccer" with guestID 88 gives base + "team/soccer/88".
            IntentUtils.openWebView(this, UrlManager.getFeiJingH5Data() + "team/" + viewModel.sportsType + "/" + viewModel.data.value!!.guestID,
                    "#223252", "#ffffffff", "white", false)
        } else {
            ToastUtils.getInstance().makeToast("数据异常，请退出重新进入")
        }
    }

    /**
     * This works like clickGuestIcon but uses homeName and homeID.
     */
    fun clickHomeIcon(){
        viewModel.data.value.toOption().fold({return},{})
        LogModel.getInstance().putLogToDb(context,if (viewModel.matchOpenStatus==viewModel.PRE_MATCH) LogIdEnum.MATCHDETAILPRE_TEAMLOGO else LogIdEnum.MATCHDETAILAFTER_TEAMLOGO,
                LogValueFactory.createMatchdetailafterTeamlogoValue(viewModel.data.value!!.homeName,viewModel.data.value!!.matchID.toString(),if(viewModel.sportsType == "soccer") LogValueFactory.ValueEnum.SPORTS_SOCCER else LogValueFactory.ValueEnum.SPORTS_BASKET))
        if (!TextUtils.isEmpty(viewModel.data.value!!.homeID.toString())) {
            IntentUtils.openWebView(this, UrlManager.getFeiJingH5Data() + "team/" + viewModel.sportsType + "/" + viewModel.data.value!!.homeID,
                    "#223252", "#ffffffff", "white", false)
        } else {
            ToastUtils.getInstance().makeToast("数据异常，请退出重新进入")
        }
    }

    /**
     * The video request starts before the data check below. So it runs even when match data is
     * missing; only the log entry is skipped in that case.
     */
    fun clickVideoIv(){
        viewModel.fetchVideoUrl().
                observeOn(RxSchedulers.ui).autoDispose(scopeProvider).subscribe({
                    if (it is MyResult.Success){
                        // When the app config value match_video_play parses to 0, the web view
                        // opens with the white/black colour set. Any other value, a non-number or
                        // null uses the default web view call.
                        if (TTApp.getApp().initEntity.other.match_video_play?.toIntOrNull() == 0) {
                            IntentUtils.openWebView(this, it.data.content.matchVideo.shareurl, "#ffffffff", "#ff000000", "black", false)
                        } else
                            IntentUtils.openWebView(this, it.data.content.matchVideo.shareurl)
                    }else{
                        ToastUtils.getInstance().makeToast("打开集锦失败")
                    }
        },{
            ToastUtils.getInstance().makeToast("打开集锦失败")
        })

        viewModel.data.value.toOption().fold({return},{})
        LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCHIMPORTANTLIST_VIDEOHIGHLIGHTS, LogValueFactory.createMatchimportantlistVideohighlightsValue(viewModel.matchId, viewModel.data.value!!.homeName,
                viewModel.data.value!!.guestName, viewModel.data.value!!.leagueName, viewModel.data.value!!.matchTimeLong.toString(), viewModel.data.value!!.matchStatus.toString(), if(viewModel.sportsType == "soccer") LogValueFactory.ValueEnum.SPORTS_SOCCER else LogValueFactory.ValueEnum.SPORTS_BASKET))
    }

    /**
     * This returns without changing the button or logging when match data is null. index must be a
     * valid position in tabNames, or the lookup throws.
     */
    private fun uploadTabSelect(index:Int){
        viewModel.data.value ?: return
        when (viewModel.tabNames[index]) {
            "情报" -> {
                if (viewModel.canSendInetlligence) {
                    viewModel.matchIntelligenceBtn.postValue(View.VISIBLE)
                } else {
                    viewModel.matchIntelligenceBtn.postValue(View.GONE)
                }
            }
            else -> {
                viewModel.matchIntelligenceBtn.postValue(View.GONE)
            }
        }
        // The navigation log records the match fields and the selected tab name. It uses the
        // pre-match or after-match id depending on matchOpenStatus.
        LogModel.getInstance().putLogToDb(context, if (viewModel.matchOpenStatus==viewModel.PRE_MATCH) LogIdEnum.MATCHDETAILPRE_NAVIGATIONBAR else LogIdEnum.MATCHDETAILAFTER_NAVIGATIONBAR, LogValueFactory.createMatchdetailafterNavigationbarValue(viewModel.matchId, viewModel.data.value!!.homeName, viewModel.data.value!!.guestName, viewModel.data.value!!.leagueName, viewModel.data.value!!.matchTimeLong.toString(), viewModel.data.value!!.matchStatus.toString(), viewModel.tabNames[index],if(viewModel.sportsType == "soccer") LogValueFactory.ValueEnum.SPORTS_SOCCER else LogValueFactory.ValueEnum.SPORTS_BASKET))
    }

    override fun onResume() {
        super.onResume()
        // isOnpause tracks the lifecycle: false after resume and true after pause, each set right
        // after the super call.
        viewModel.isOnpause = false
    }

    override fun onPause() {
        super.onPause()
        viewModel.isOnpause = true
    }

    /**
     * Event messages sent to this class are ignored.
     */
    override fun onNotifyThisClass(bean: EventMessage?) {

    }
}
