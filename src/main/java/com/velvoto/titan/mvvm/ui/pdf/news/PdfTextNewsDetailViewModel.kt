/*
 * Loads the detail of one PDF text news item whenever a news id is posted, and exposes it as
 * LiveData. Setting newsId feeds a reactive stream subscribed in init, which calls
 * fetchNewsDetail; that method rereads the current id, asks the repository, and writes the
 * entity's one field into pdfNewsDetailEntity. Failure results and stream errors are shown as
 * toasts. All subscriptions are bound to the view model through autoDisposable(this).
 */
package com.velvoto.titan.mvvm.ui.pdf.news

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PdfTextNewsDetail
import com.velvoto.titan.mvvm.entity.PdfTextNewsDetailEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.uber.autodispose.AutoDispose.autoDisposable

class PdfTextNewsDetailViewModel constructor(private val repo: PdfTextNewsDetailDataSourceRepository) : BaseViewModel() {

    val pdfNewsDetailEntity = MutableLiveData<PdfTextNewsDetail>()
    val newsId = MutableLiveData<Int>()

    init {
        // Each value posted to newsId starts a new fetch; the emitted value itself is unused,
        // because fetchNewsDetail reads newsId.value again.
        newsId.toReactiveStream().`as`(autoDisposable(this)).subscribe({
            fetchNewsDetail()
        }, {
            it.showToast()
        })
    }

    companion object {
        /**
         * ViewModelProviders returns the instance already held for the activity, so the factory
         * and repo are only used on first creation.
         */
        fun instance(activity: FragmentActivity, repo: PdfTextNewsDetailDataSourceRepository): PdfTextNewsDetailViewModel =
                ViewModelProviders.of(activity, PdfTextNewsDetailViewModelFactory(repo)).get(PdfTextNewsDetailViewModel::class.java)
    }

    fun fetchNewsDetail() {
        // A null id maps to None and nothing is fetched.
        when (newsId.value.toOption()) {
            is Some -> {
                // The Int id is sent as text, so 42 becomes "42".
                repo.fetchPdfTextNewsDetail(newsId.value.toString())
                        .`as`(autoDisposable(this))
                        .subscribe({ result: MyResult<PdfTextNewsDetailEntity> ->
                            when (result) {
                                is MyResult.Success -> {
                                    // Only Success updates the LiveData; any other MyResult
                                    // variant falls to the empty else branch.
                                    pdfNewsDetailEntity.value = result.data.one
                                }
                                is MyResult.Failure -> {
                                    result.error.showToast()
                                }
                                else -> {}
                            }
                        }, {
                            it.showToast()
                        })
            }
            is None -> {
            }
        }
    }
}
