/*
 * Holds one user's paged personal intelligence list and keeps it in step with the common
 * repository. Putting a user id into theUserId triggers fetchData, which asks commonRepo to fetch
 * that user's items. Posting true to refreshing asks commonRepo to refresh. Results come back
 * through a single subscription to commonRepo's request-state stream. That subscription clears
 * refreshing, then either publishes the paged list to data or shows the error as a toast. Callers
 * get instances through instance, which goes through the factory.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import arrow.core.Either
import arrow.core.Some
import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.uber.autodispose.AutoDispose

class MineIntelligenceListViewModel(
    private val repo: MineIntelligenceListDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {

    companion object {
        fun instance(
            activity: FragmentActivity,
            repo: MineIntelligenceListDataSourceRepository,
            commonRepo: IntelligenceCommonSourceRepository
        ): MineIntelligenceListViewModel {
            // The lazy value is read at the return, so the provider call runs at once.
            // ViewModelProviders gives back the instance already stored for this activity when
            // there is one, and otherwise builds one with the factory.
            val viewModel: MineIntelligenceListViewModel by lazy {
                val factory = MineIntelligenceListViewModelFactory(repo, commonRepo)
                ViewModelProviders.of(activity, factory).get(MineIntelligenceListViewModel::class.java)
            }
            return viewModel
        }
    }

    val data: MutableLiveData<PagedList<PersonalIntelligenceEntity>> = MutableLiveData()
    val refreshing: MutableLiveData<Boolean> = MutableLiveData()

    var theUserId: MutableLiveData<String> = MutableLiveData()
        set(value) {
            field = value
        }

    init {
        // Because of distinctUntilChanged and the filter, only a change to true gets through, so
        // posting true twice in a row requests one refresh. The request-state handler below posts
        // false, which lets the next true pass.
        refreshing.toReactiveStream()
            .distinctUntilChanged()
            .filter { it }
            .subscribeOn(RxSchedulers.io)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                commonRepo.refreshInetelligenceForUidData()
            }

        theUserId.toReactiveStream()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                // fetchData reads theUserId.value again rather than using the emitted item.
                fetchData()
            }


        this.commonRepo.subscribeRemoteIntelligenceForUidRequestState()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                {
                    refreshing.postValue(false)
                    when (val rlt = it.toEither()) {
                        is Either.Right -> {
                            data.value = rlt.b
                        }
                        is Either.Left -> {
                            rlt.a.showToast()
                        }
                    }
                },
                {
                    it.showToast()
                }
            )
    }

    fun fetchData() {
        theUserId.value.toOption().let {
            when (it) {
                is Some -> {
                    commonRepo.fetchMyIntelligence(it.t, "my", this)
                }
                else -> {}
            }
        }
    }
}
