/*
 * Loads the report types once, when the view model is created, and keeps the user's selection in
 * LiveData. requestRepoet turns the selected type into a report request through the repository.
 * instance gets the view model from ViewModelProviders with a factory, so repeated calls for one
 * activity return the same object.
 */
package com.velvoto.titan.mvvm.ui.intelligence.report

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import arrow.core.Either
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable

class ReportIntelligenceViewModel(private val repo: ReportIntelligenceDataSourceRepository) : BaseViewModel() {
    val reportItemData = MutableLiveData<List<RepoetItemTypeEntity>>()
    val selectIndex = MutableLiveData<Int>()
    val nickName = MutableLiveData<String>()
    val selectNum = MutableLiveData<Int>()
    /**
     * Sent as a string in the report's infoId field.
     */
    var infoId: Int = 0
    var selectImgs = arrayOf("", "", "")

    init {
        // The subscription is bound to this view model through AutoDispose. A Right result fills
        // reportItemData, while a Left result or a stream error shows a toast.
        repo.fetchRepoetItem()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    val results = it.toEither()
                    when (results) {
                        is Either.Right -> {
                            val data = results.b
                            reportItemData.value = data
                        }
                        is Either.Left -> {
                            showToast(results.a)
                        }
                    }
                }, {
                    showToast(it)
                })
    }

    companion object {
        fun instance(activity: FragmentActivity, repo: ReportIntelligenceDataSourceRepository): ReportIntelligenceViewModel {
            return ViewModelProviders.of(
                    activity,
                    ReportIntelligenceViewModelFactory(repo)
            ).get(ReportIntelligenceViewModel::class.java)
        }
    }

    /**
     * Requires reportItemData to be loaded, or the !! throws. A null selectIndex falls back to
     * item 0, and the empty path list means no file parts are sent.
     */
    fun requestRepoet(): Flowable<Everything>
        = repo.requestReport(infoId.toString(), reportItemData.value!![selectIndex.value ?: 0].name, reportItemData.value!![selectIndex.value ?: 0].code, arrayListOf())
}
