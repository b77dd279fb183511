/*
 * Backs an intelligence detail screen: setting infoId triggers a repository fetch, and the
 * repository's detail stream feeds results back into intelligenceDetailEntity on the UI scheduler.
 * Each successful detail load then parses the first bet record's snapshot, restarts a one-second
 * countdown toward the match time, and requests recommendations into recEntity. The countdown
 * lives in deadlineLong, which a subscriber splits into hour, minute and second strings and which
 * stops the timer once it goes negative. Buying reports through a separate repository stream that,
 * on success, reloads the detail for the current infoId. Toggling follow flips the followed flag
 * on the held entity in place.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.model.MatchDataParserModel
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.BetRightResult
import com.velvoto.titan.mvvm.entity.IntelligenceDetailBeanEntity
import com.velvoto.titan.mvvm.entity.IntelligenceRecommentEntity
import com.velvoto.titan.mvvm.entity.MatchPlayEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.mvvm.util.GsonUtils
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Every subscription in this class is bound with AutoDispose to this view model.
 */
class IntelligenceDetailViewModel(private val repo: IntelligenceDetailDataSourceRepository,
                                  private val commrRepo: IntelligenceCommonSourceRepository
): BaseViewModel() {

    val intelligenceDetailEntity =
            MutableLiveData<IntelligenceDetailBeanEntity>()

    /**
     * This and betSnapshow are filled from the first bet record of each detail value by the init
     * subscriber.
     */
    val betRightResult = MutableLiveData<BetRightResult>()

    val betSnapshow = MutableLiveData<MatchPlayEntity>()


    val tGold = MutableLiveData<String>()

    /**
     * Remaining milliseconds until match start; once it goes negative the countdown subscriber
     * disposes the timer.
     */
    val deadlineLong = MutableLiveData<Long>()

    /**
     * Handle of the running countdown; it is disposed before a new one starts, so only one
     * interval decrements deadlineLong.
     */
    var timer: Disposable? = null

    /**
     * These start at "00" in init and are only updated while deadlineLong is zero or more.
     */
    val deadlineHour = MutableLiveData<String>()
    val deadlineMin = MutableLiveData<String>()
    val deadlineSec = MutableLiveData<String>()

    /**
     * Each new value fetches the detail for that id; buyIntelligence and the post-purchase reload
     * also read it.
     */
    val infoId = MutableLiveData<Int>()

    val recEntity =
            MutableLiveData<List<IntelligenceRecommentEntity>>()

    init {
        deadlineHour.postValue("00")
        deadlineMin.postValue("00")
        deadlineSec.postValue("00")


        intelligenceDetailEntity.toReactiveStream().`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                   // Only the first bet record is used; a null or empty list leaves betSnapshow
                   // and betRightResult unchanged.
                   it.one.betRecordList?.let {
                       if(it.isNotEmpty()) {
                           val snapshot = it[0].snapshot
                           // The snapshot is a JSON string decoded into a MatchPlayEntity.
                           betSnapshow.value = GsonUtils.INSTANCE.fromJson(
                                   snapshot, MatchPlayEntity::class.java)

                           ifall(it[0].betRightResult.toOption()) {
                               betRightResult.value = it
                           }
                       }
                   }
                }

        deadlineLong.toReactiveStream().`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    if(deadlineLong.value!! >= 0){
                        // deadlineTime's result is split on colons, and its three parts are posted
                        // in order as hour, minute and second.
                        val split = IntelligenceBindUtil.deadlineTime(deadlineLong.value!!).split(":")
                        deadlineHour.postValue(split[0])
                        deadlineMin.postValue(split[1])
                        deadlineSec.postValue(split[2])
                    }else{
                       // Once the count drops below zero the interval is disposed, so the last
                       // shown values stay on screen.
                       ifall(timer.toOption()){
                           if (!it.isDisposed) {
                               it.dispose()
                           }
                       }
                    }
                }


        infoId.toReactiveStream().`as`(AutoDispose.autoDisposable(this))
                .subscribe {
            repo.fetchDetailData(this@IntelligenceDetailViewModel, it)
        }

        repo.subscribeDetailDataProcessor()
                .flatMap { result ->
                    result.toEither().fold({
                        Flowable.just(result)
                    }, {
                        // Fall back to the Zhs names when no home name is present
                        if(it.one.match.homeName.isNullOrEmpty()){
                            it.one.match.leagueName = it.one.match.leagueNameZhs
                            it.one.match.guestName = it.one.match.guestNameZhs
                            it.one.match.homeName = it.one.match.homeNameZhs
                        }
                        // Success is rewrapped around the same entity, which the name fallback may
                        // have mutated in place.
                        Flowable.just(MyResult.success(it))
                    })
                }
                .observeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    when(it){
                        is MyResult.Success -> {
                            intelligenceDetailEntity.value = it.data
                            // The timer starts only after the entity is stored, because
                            // startDeadLineTimer reads intelligenceDetailEntity.value.
                            startDeadLineTimer()
                            fetchRec(it.data.one.match.matchID.toString(), it.data.one.id.toString())
                        }
                        is MyResult.Failure -> it.error.showToast()
                        else -> {}
                    }
                },{
                    it.showToast()
                })

        repo.subscribeBuyDetailDataProcessor()
                .observeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    when(it) {
                        is MyResult.Success -> {
                            ToastUtils.getInstance().makeToast("购买成功")
                            // The reload refreshes the detail after purchase, which also restarts
                            // the countdown; infoId must already hold a value here.
                            repo.fetchDetailData(this@IntelligenceDetailViewModel, infoId.value!!)
                        }
                        is MyResult.Failure -> it.error.showToast()
                        else -> {}
                    }
                },{
                    it.showToast()
                })
    }

    companion object {

        /**
         * Returns the activity-scoped instance, built through IntelligenceDetailViewModelFactory
         * with the two repositories.
         */
        fun instance(activity: FragmentActivity,
                     repo: IntelligenceDetailDataSourceRepository,
                     commrRepo: IntelligenceCommonSourceRepository): IntelligenceDetailViewModel =
                ViewModelProviders.of(activity, IntelligenceDetailViewModelFactory(repo, commrRepo))
                        .get(IntelligenceDetailViewModel::class.java)
    }

    /**
     * infoId is passed to ifall as an Option; the purchase result arrives through
     * subscribeBuyDetailDataProcessor in init.
     */
    fun buyIntelligence() {
        ifall(infoId.value.toOption()) {
            repo.buyIntelligence(this, it)
        }
    }

    /**
     * Results are posted with postValue, so this works whatever thread repo.fetchRec emits on;
     * errors are shown as toasts.
     */
    fun fetchRec(matchId: String, infoId: String) {
        repo.fetchRec(matchId, infoId)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe( {
                    when(it){
                        is MyResult.Success -> recEntity.postValue(it.data)
                        is MyResult.Failure -> it.error.showToast()
                        else -> {}
                    }
                }, {
                    it.showToast()
                })
    }

    private fun startDeadLineTimer(){
        ifall(timer.toOption()){
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        ifall(intelligenceDetailEntity.value.toOption()){
            // Matches that have begun get no countdown, so the disposed previous timer is not
            // replaced.
            if(!it.one.match_begined) {
                // Example: a match 90,000 ms away starts the value at 90000, and the interval's
                // immediate first tick brings it to 89000.
                deadlineLong.value = it.one.match.matchTime-System.currentTimeMillis()

                timer = Flowable.interval(0, 1, TimeUnit.SECONDS)
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe {
                            // Reads the current value rather than a captured one, so each tick
                            // subtracts 1000 ms from whatever deadlineLong last held.
                            deadlineLong.postValue(deadlineLong.value!! - 1000)
                        }
            }
        }
    }

    /**
     * Returns "VS" when no detail is loaded or the match status does not call for a score.
     */
    fun getScoreData(): String {
        var res = "VS"
        ifall(intelligenceDetailEntity.value.toOption()){
            when (it.one.match_type) {
                // Type 0 shows home first: home 2 and guest 1 give "2 - 1".
                0 -> if (MatchDataParserModel.isShowSoccerScore(it.one.match.matchStatus)) {
                    res = "${it.one.match.homeScore} - ${it.one.match.guestScore}"
                }
                // Type 1 shows guest first, so the same scores read "1 - 2"; any other type keeps
                // "VS".
                1 -> if (MatchDataParserModel.isShowBasketScore(it.one.match.matchStatus)) {
                    res = "${it.one.match.guestScore} - ${it.one.match.homeScore}"
                }
            }
        }
        return res
    }

    fun requestFollow(){
        ifall(intelligenceDetailEntity.value.toOption()){
            // Sends the inverse of the current followed flag, so each call requests the opposite
            // of what the entity holds.
            commrRepo.managerFollow(it.one.user_id.toString(),
                    SPUtils.getInstance().uid, !it.one.followed)
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe({
                        when(it){
                            is MyResult.Success -> {
                                // The flag is flipped on the held entity and the same object is
                                // reassigned to notify observers; this also reruns the snapshot
                                // subscriber in init.
                                val value = intelligenceDetailEntity.value!!
                                value.one.followed = !value.one.followed
                                intelligenceDetailEntity.value = value
                                ToastUtils.getInstance().makeToast(it.data.content.msg)
                            }
                            is MyResult.Failure -> it.error.showToast()
                            else -> {}
                        }
                    },{
                        it.showToast()
                    })
        }
    }

}
