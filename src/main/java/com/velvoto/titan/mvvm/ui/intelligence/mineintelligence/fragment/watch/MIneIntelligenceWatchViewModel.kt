/*
 * View model for the watch screen, driven by the shared intelligence repository. A true value on
 * refreshing makes the repository reload on the io scheduler. Each request state the repository
 * emits clears refreshing, then publishes a paged list or shows a toast. fetchData starts paging
 * through the same repository. AutoDispose ends both subscriptions with the view model.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.uber.autodispose.AutoDispose

class MIneIntelligenceWatchViewModel(
    private val repo: MIneIntelligenceWatchDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {
    val pagedList = MutableLiveData<PagedList<PersonalIntelligenceEntity>>()
    val refreshing = MutableLiveData<Boolean>()


    init {
        // The distinct and true-only filter means a run such as true, true reloads once. Because
        // every emitted state posts false, a later true reloads again.
        refreshing
            .toReactiveStream()
            .distinctUntilChanged()
            .filter { it }
            .subscribeOn(RxSchedulers.io)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                commonRepo.refreshDataSource()
            }

        commonRepo
            .subscribeRemoteRequestState()
            .observeOn(RxSchedulers.ui)
            .doOnNext {
                // Clears the indicator for every state, including ones that are neither success
                // nor failure.
                refreshing.postValue(false)
                when (it) {
                    is MyResult.Success -> {
                        pagedList.postValue(it.data)
                    }
                    is MyResult.Failure -> {
                        showToast(it.error)
                    }
                    else -> {}
                }

            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
        // Marks the shared repository with this screen's type. This runs after both subscriptions
        // are set up.
        commonRepo.type = "watch"
    }

    fun fetchData() {
        commonRepo.fetchPageList(this)
    }

    companion object {
        /**
         * If the fragment already holds a view model, it is returned and the repositories passed
         * here are not used. Otherwise the factory builds one.
         */
        fun instance(
            fragment: Fragment,
            repo: MIneIntelligenceWatchDataSourceRepository,
            commonRepo: IntelligenceCommonSourceRepository
        ): MIneIntelligenceWatchViewModel {
            return ViewModelProviders.of(
                fragment,
                MIneIntelligenceWatchViewModelFactory(
                    repo,
                    commonRepo
                )
            ).get(MIneIntelligenceWatchViewModel::class.java)
        }
    }

}
