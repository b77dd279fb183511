/*
 * Drives a two-step picker: choosing a sport loads its leagues, and choosing a league loads its
 * matches. Selections are written into sportSelect and leagueSelectId, and the init block watches
 * both and starts the matching fetch. Each fetch runs successful repository results through an
 * empty-list check, fills blank display names from the Zhs fields, then posts the list to
 * leagueEntitys or matchEntitys or shows a toast. All subscriptions are bound to this view model
 * through AutoDispose, and jugementIsSend hands its check stream straight to the caller.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.LeagueChooseEntity
import com.velvoto.titan.mvvm.entity.MatchChooseEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.listEmptyJugement
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.uber.autodispose.AutoDispose

import io.reactivex.Flowable

class IntelligenceMatchChooseViewModel(private val repo: IntelligenceMatchChooseDataSourceRepository) :
    BaseViewModel() {


    /**
     * Writing a sport here starts fetchLeagueList through the subscription in init.
     */
    var sportSelect: MutableLiveData<String> = MutableLiveData()
    /**
     * Writing a league id here starts fetchMatchList with the currently selected sport.
     */
    var leagueSelectId: MutableLiveData<String> = MutableLiveData()

    val sportSelectShow: MutableLiveData<String> = MutableLiveData()
    val leagueSelectShow: MutableLiveData<String> = MutableLiveData()

    val leagueEntitys: MutableLiveData<List<LeagueChooseEntity>> = MutableLiveData()
    val matchEntitys: MutableLiveData<List<MatchChooseEntity>> = MutableLiveData()

    init {
        sportSelect
            .toReactiveStream()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                fetchLeagueList(it)
            }

        leagueSelectId.toReactiveStream().`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // sportSelect must already hold a value when a league id is set, because it is
                // read here with !!.
                fetchMatchList(sportSelect.value!!, it)
            }
    }


    // 获取赛事列表
    fun fetchLeagueList(sport: String) {
        repo.fetchLeagueChoose(sport)
            .flatMap { result ->
                if (result is MyResult.Success) {
                    // Only successful results go through the empty-list check with its message;
                    // failures pass on unchanged.
                    listEmptyJugement(result.data, "该项目下目前没有可以发布情报的比赛")
                } else {
                    Flowable.just(result)
                }
            }
            .flatMap { result ->
                result.toEither().fold(
                    {
                        // On the left side of the Either the result is forwarded as it is.
                        Flowable.just(result)
                    },
                    {
                        // Only the first entry decides: if its leagueName is null or empty, every
                        // entry's leagueName is overwritten with leagueNameZhs, e.g. with three
                        // leagues whose first name is "" all three take their Zhs names, including
                        // any that had their own.
                        if (it[0].leagueName.isNullOrEmpty()) {
                            for (i in it.indices) {
                                it[i].leagueName = it[i].leagueNameZhs
                            }
                        }
                        Flowable.just(MyResult.success(it))
                    }
                )
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                { result ->
                    if (result is MyResult.Success) {
                        // postValue lets the list arrive from whatever thread the stream delivers
                        // on.
                        leagueEntitys.postValue(result.data)
                    } else if (result is MyResult.Failure) {
                        showToast(result.error)
                    }
                },
                {
                    // Stream errors are also shown as a toast instead of reaching the subscriber
                    // unhandled.
                    showToast(it)
                }
            )
    }

    // 获取赛程列表
    fun fetchMatchList(sport: String, leagueId: String) {
        repo.fetchMatchChoose(sport, leagueId)
            .flatMap { result ->
                if (result is MyResult.Success) {
                    listEmptyJugement(result.data, "该赛事下目前没有可以发布情报的比赛")
                } else {
                    Flowable.just(result)
                }
            }.flatMap { result ->
                result.toEither().fold(
                    {
                        Flowable.just(result)
                    },
                    { it1 ->
                        if (it1[0].homeName.isNullOrEmpty()) {
                            for (i in it1.indices) {
                                it1[i].leagueName = it1[i].leagueNameZhs
                                it1[i].guestName = it1[i].guestNameZhs
                                it1[i].homeName = it1[i].homeNameZhs
                            }
                        }
                        Flowable.just(
                            MyResult.success(it1)
                        )
                    }
                )
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                { result ->
                    if (result is MyResult.Success) {
                        matchEntitys.postValue(result.data)
                    } else if (result is MyResult.Failure) {
                        showToast(result.error)
                    }
                },
                {
                    showToast(it)
                }
            )
    }

    // 判断是否可以在发布预料
    fun jugementIsSend(matchId: String, sportsType: String): Flowable<MyResult<StatusBean>> {
        // The stream is returned without subscribing; the caller subscribes and reads the
        // StatusBean.
        return repo.fetchRemoteCanSendInetlligence(matchId, sportsType)
    }

    // 获取该类的实例
    companion object {
        fun instance(
            activity: FragmentActivity,
            repo: IntelligenceMatchChooseDataSourceRepository
        ): IntelligenceMatchChooseViewModel {
            // Returns the view model kept for this activity, so repeated calls share one instance
            // and its LiveData; the factory is used only when none exists yet.
            return ViewModelProviders.of(
                activity,
                IntelligenceMatchChooseViewModelFactory(repo)
            ).get(
                IntelligenceMatchChooseViewModel::class.java
            )
        }
    }
}
