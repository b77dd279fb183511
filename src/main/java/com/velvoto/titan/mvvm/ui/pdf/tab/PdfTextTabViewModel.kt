/*
 * Holds the tab labels of a PDF screen and locates the tab named by tabString. Every value set on
 * pdfId reaches fetchTabList through the stream built in init. That method asks the repository for
 * the labels, records the index and text of the label equal to tabString, then publishes the list
 * in tabList. Failures, whether as a Failure result or a stream error, are shown as toasts.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import arrow.core.Some
import arrow.core.toOption
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfDataSourceRepository
import com.uber.autodispose.AutoDispose

class PdfTextTabViewModel(private val repo: PdfTextTabDataSourceRepository,private val picRepo: PicTextPdfDataSourceRepository) : BaseViewModel() {
    /**
     * Keeps its earlier value, starting at 0, when no label matches tabString.
     */
    var currentIndex: Int = 0
    val tabList = MutableLiveData<List<String>>()

    val pdfId = MutableLiveData<String>()
    val tabString = MutableLiveData<String>()
    var currentTabString = ""
    var orders = -1

    init {
        // AutoDispose ends this subscription with the view model; errors on this stream are
        // ignored.
        pdfId.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ fetchTabList() }, {})

    }


    fun fetchTabList() {
        // Nothing is fetched while pdfId holds null.
        if (pdfId.value.toOption() is Some) {

            repo.fetchPdfTab((pdfId.value.toOption() as Some).t)
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe({ result ->
                        if (result is MyResult.Success) {
                            // tabString is read when the result arrives, so it has to be set
                            // before then for the match to happen.
                            if (tabString.value.toOption() is Some) {
                                val str = (tabString.value.toOption() as Some).t
                                // With duplicate labels the last one wins, e.g. ["A","B","A"] and
                                // tabString "A" give index 2.
                                result.data.forEachIndexed { index, s ->
                                    if (str == s) {
                                        currentIndex = index
                                        currentTabString = s
                                    }
                                }
                            }

                            // Published after currentIndex is set, so tabList observers already
                            // see the matched index.
                            tabList.value = result.data
                        } else if (result is MyResult.Failure) {
                            result.error.showToast()
                        }
                    }, {
                        it.showToast()
                    })
        }
    }


    companion object {
        /**
         * Returns the activity-scoped instance; the factory is used only when that activity has
         * none yet.
         */
        fun instance(activity: FragmentActivity, repo: PdfTextTabDataSourceRepository,picRepo: PicTextPdfDataSourceRepository): PdfTextTabViewModel {
            val factory = PdfTextTabViewModelFactory(repo, picRepo)
            return ViewModelProviders.of(activity, factory).get(PdfTextTabViewModel::class.java)
        }
    }

}
