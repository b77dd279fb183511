/*
 * Links the match intelligence screen to its repository. Setting refreshing to true asks the
 * repository to refresh on the io scheduler. Each request state from the repository clears
 * refreshing on the ui scheduler, then either publishes the paged list or shows the error as a
 * toast. setMatchId must be called to set the repository's match and start paging. AutoDispose
 * ends both subscriptions together with this view model.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.uber.autodispose.AutoDispose

class MatchIntelligenceViewModel(private val repo: MatchIntelligenceDataSourceRepository) :
    BaseViewModel(){
    companion object {
        /**
         * Goes through ViewModelProviders, so the fragment gets the same instance back while its
         * scope lasts.
         */
        fun instance(fragment: Fragment, repo: MatchIntelligenceDataSourceRepository): MatchIntelligenceViewModel {
            return ViewModelProviders
                .of(fragment, MatchIntelligenceViewModelFactory(repo))
                .get(MatchIntelligenceViewModel::class.java)
        }
    }

    val pagedList = MutableLiveData<PagedList<MatchIntelligenceEntity>>()
    val refreshing = MutableLiveData<Boolean>()

    init {
        // Repeated trues count once: true, true starts one refresh, while true, false, true starts
        // two.
        refreshing.toReactiveStream()
            .distinctUntilChanged()
            .filter { it }
            .subscribeOn(RxSchedulers.io)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                repo.refreshDataSource()
            }

        //订阅业务数据获取状态,状态将驱动订阅数据刷新
        repo
            .subscribeRemoteRequestState()
            .observeOn(RxSchedulers.ui)
            .doOnNext {
                // Every state resets the flag, failures too, so the next true starts a new
                // refresh.
                refreshing.postValue(false)
                when (it) {
                    is MyResult.Success -> pagedList.postValue(it.data)
                    is MyResult.Failure -> showToast(it.error)
                    else -> {}
                }
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    fun setMatchId(matchId: String) {
        //初始化
        repo.matchId = matchId.toInt()
        // toInt above throws NumberFormatException for a non-numeric id, before any fetch begins.
        repo.fetchPageList(this)
    }
}
