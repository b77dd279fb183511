/*
 * Holds the paged intelligence list shown for one user id and the refresh state of that list.
 * Setting theUserId triggers fetchData, which asks commonRepo to fetch that user's items. Results
 * come back through commonRepo's request-state stream, which clears refreshing and then either
 * fills data or shows a toast. Setting refreshing to true makes commonRepo refresh on the io
 * scheduler. All three subscriptions are tied to this ViewModel through autoDispose(this).
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import androidx.fragment.app.Fragment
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
import com.uber.autodispose.autoDispose

class OtherIntelligenceFragmentViewModel(
        private val repo: OtherIntelligenceFragmentDataSourceRepository,
        private val commonRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {

    /**
     * Set only when the request-state stream yields a Right result.
     */
    val data = MutableLiveData<PagedList<PersonalIntelligenceEntity>>()

    val refreshing = MutableLiveData<Boolean>()

    /**
     * Each emission runs fetchData, which reads the current value again.
     */
    var theUserId = MutableLiveData<String>()

    companion object {
        fun instance(
                fragment: Fragment,
                repo: OtherIntelligenceFragmentDataSourceRepository,
                commonRepo: IntelligenceCommonSourceRepository
        ): OtherIntelligenceFragmentViewModel =
                ViewModelProviders.of(fragment, OtherIntelligenceFragmentViewModelFactory(repo, commonRepo))[OtherIntelligenceFragmentViewModel::class.java]
    }

    init {
        // Because of distinctUntilChanged and the filter, a refresh runs only when the value
        // changes to true: false, true, true refreshes once. When a result arrives, false is
        // posted, which lets the next true refresh again.
        refreshing.toReactiveStream()
                .distinctUntilChanged()
                .filter { it }
                .subscribeOn(RxSchedulers.io)
                .autoDispose(this)
                .subscribe { commonRepo.refreshInetelligenceForUidData() }

        theUserId.toReactiveStream().autoDispose(this).subscribe {
            fetchData()
        }

        commonRepo.subscribeRemoteIntelligenceForUidRequestState()
                .autoDispose(this)
                .subscribe({ result ->
                    refreshing.postValue(false)
                    // The Right side carries the list and the Left side carries the message for
                    // the toast.
                    when (val either = result.toEither()) {
                        is Either.Right -> data.value = either.b
                        is Either.Left -> showToast(either.a)
                    }
                }, {
                    showToast(it)
                })
    }

    fun fetchData() {
        // A null user id becomes None, so nothing is fetched.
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
