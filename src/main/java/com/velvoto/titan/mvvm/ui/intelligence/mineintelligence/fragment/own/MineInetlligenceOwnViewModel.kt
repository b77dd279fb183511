/*
 * Holds the paged list and the refreshing flag for the purchased-intelligence list, and drives
 * both through the common repository. Setting refreshing to true asks the repository to refresh.
 * Every request state it emits clears refreshing and then either publishes the page list or shows
 * the error.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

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

/**
 * <pre>
 *     desc   : 我的已购-情报-ViewModel
 * </pre>
 */
class MineInetlligenceOwnViewModel(
        private val repo: MineInetlligenceOwnDataSourceRepository,
        private val commonRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {

    val pagedList = MutableLiveData<PagedList<PersonalIntelligenceEntity>>()

    val refreshing = MutableLiveData<Boolean>()

    companion object {
        // ViewModelProviders returns the ViewModel already stored for this fragment if there is
        // one, so the repositories passed in here are used only when it is first created.
        fun instance(
                fragment: Fragment,
                repo: MineInetlligenceOwnDataSourceRepository,
                commonRepo: IntelligenceCommonSourceRepository
        ): MineInetlligenceOwnViewModel =
                ViewModelProviders.of(fragment, MineInetlligenceOwnViewModelFactory(repo, commonRepo))
                        .get(MineInetlligenceOwnViewModel::class.java)
    }

    init {
        // distinctUntilChanged plus the filter start a refresh only when the value changes to
        // true: posting true, true gives one refresh, while true, false, true gives two.
        refreshing.toReactiveStream()
                .distinctUntilChanged()
                .filter { it }
                .subscribeOn(RxSchedulers.io)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe {
                    commonRepo.refreshDataSource()
                }

        commonRepo.subscribeRemoteRequestState()
                .observeOn(RxSchedulers.ui)
                .doOnNext {
                    // Cleared on every emission, success or failure, so the next true counts as a
                    // change and triggers a new refresh.
                    refreshing.postValue(false)
                    if (it is MyResult.Success) {
                        pagedList.postValue(it.data)
                    } else if (it is MyResult.Failure) {
                        showToast(it.error)
                    }
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe()

        commonRepo.type = "paid"
    }

    fun fetchData() {
        commonRepo.fetchPageList(this)
    }
}
