/*
 * Drives a PDF viewer screen that shows page images alongside news for the current page. Setting
 * pdfId loads the PDF detail, and that result then starts the first image request, either at
 * pdfOrder or with a plain first-page load. Further image batches are requested through
 * fetchImagList, and loadDataStrategy picks the direction from pdfImgPosition. Each change of
 * currentImg resets the news and loads its first page, and later fetchImgNews calls append pages
 * until the server reports no more. All subscriptions are bound to this ViewModel's lifecycle
 * through autoDisposable.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.bean.PdfInForDetail
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.entity.PdfTextImg
import com.velvoto.titan.mvvm.entity.PdfTextNews
import com.velvoto.titan.mvvm.entity.PdfTextNewsEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.util.EMPTY_STATUS
import com.velvoto.titan.mvvm.util.ERROR_STATUS
import com.velvoto.titan.mvvm.util.LOADING_FINISH
import com.velvoto.titan.mvvm.util.LOADING_STATUS
import com.uber.autodispose.AutoDispose.autoDisposable

import io.reactivex.processors.PublishProcessor

import java.util.concurrent.TimeUnit

class PicTextPdfViewModel constructor(
        private val repo: PicTextPdfDataSourceRepository
) : BaseViewModel() {

    companion object {
        /**
         * Goes through the factory so the repository is passed into the constructor, and the same
         * activity gets back the same instance.
         */
        fun instance(activity: FragmentActivity, repo: PicTextPdfDataSourceRepository): PicTextPdfViewModel {
            return ViewModelProviders
                    .of(activity, PicTextPdfViewModelFactory(repo))
                    .get(PicTextPdfViewModel::class.java)
        }
    }

    /**
     * Direction codes returned by loadDataStrategy, and compared against it in fetchImagList.
     */
    val PRE_LOAD = 0
    val AFT_LOAD = 1
    val CUR_LOAD = 2
    val NONE_LOAD = 3

    /**
     * Batch size used for forward loads and for loads that start at a given order.
     */
    val PAGE_LIMIT = 10

    val pdfId = MutableLiveData<String>()
    /**
     * The value -1 means no starting page was requested, so fetchPdfDetail falls back to a plain
     * first load.
     */
    var pdfOrder: Int = -1
    val imagEntity: MutableLiveData<List<PdfTextImg>> = MutableLiveData()
    var currentImg: MutableLiveData<PdfTextImg> = MutableLiveData()
    /**
     * Taken from the latest image response, where a missing total_page becomes 0, and used by
     * loadDataStrategy to tell whether the last page is already loaded.
     */
    var totalPage: Int = 0
    /**
     * Index of the visible item inside the currently loaded list.
     */
    val pdfImgPosition = MutableLiveData<Int>()

    val imgNewsEntity: MutableLiveData<PdfTextNewsEntity> = MutableLiveData()
    val imgNewsList: MutableLiveData<List<PdfTextNews>> = MutableLiveData()
    val pdfDetailEntity = MutableLiveData<PdfInForDetail>()

    val downloadServer = PdfTextDownloadServer()

    /**
     * Emits loading, empty, error and finish states for the news area.
     */
    val loadNewsStatus = PublishProcessor.create<Int>()

    init {

        // Each new pdfId restarts the chain of detail request, then image request.
        pdfId.toReactiveStream()
                .`as`(autoDisposable(this))
                .subscribe({
                    fetchPdfDetail()
                }, {})

        currentImg.toReactiveStream()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .filter {
                    // Passes only if the throttled emission is still the current image, so a stale
                    // selection does not trigger a news load.
                    it == currentImg.value
                }
                .`as`(autoDisposable(this))
                .subscribe({
                    // Clearing both makes fetchImgNews start fresh: the has_more guard passes, no
                    // cursor is sent, and the result replaces the list instead of being appended
                    // to it.
                    imgNewsEntity.value = null
                    imgNewsList.value = null
                    fetchImgNews()
                }, {})
    }

    /**
     * An explicit order takes priority; otherwise the loaded list decides, and NONE_LOAD requests
     * nothing.
     */
    fun fetchImagList(data: List<PdfTextImg>? = null, order: Int? = null) {
        when {
            order != null -> {
                internalFetchImages(pdfId.value!!, idx = order, limit = PAGE_LIMIT)
            }
            loadDataStrategy(data) == CUR_LOAD -> {
                internalFetchImages(pdfId.value!!)
            }
            loadDataStrategy(data) == PRE_LOAD -> {
                // Load the pages preceding the first loaded page, never starting before page 1
                val orders = data!![0].orders!!
                // If the first loaded order is 7, first is 1 and the limit is 6, so pages 1 to 6
                // are requested; if it is 25, pages 15 to 24 are requested.
                val first = if ((2..10).contains(orders)) {
                    1
                } else {
                    data[0].orders!! - 10
                }

                when {
                    first == 1 && (data[0].orders ?: 0) < 10 -> {
                        internalFetchImages(pdfId.value!!, null, first, data[0].orders!! - 1)
                    }
                    else -> internalFetchImages(pdfId.value!!, null, first, 10)
                }
            }
            loadDataStrategy(data) == AFT_LOAD -> {
                // If the last loaded order is 20, the request starts at 21 with a limit of 10.
                internalFetchImages(pdfId.value!!, null, data!!.last().orders!! + 1, PAGE_LIMIT)
            }
        }
    }

    fun fetchImgNews() {
        // A null entity, as after a reset, lets the request go through; only an explicit false
        // stops paging.
        if (imgNewsEntity.value?.has_more == false) return
        repo.fetchPdfNews("${currentImg.value?.id}", imgNewsEntity.value?.let { "${it.nextLastId}" })
                .`as`(autoDisposable(this))
                .subscribe({
                    when (it) {
                        is MyResult.Success -> {
                            loadNewsStatus.onNext(LOADING_FINISH)
                            imgNewsEntity.value = it.data
                            // The first page is used as returned, and later pages are appended to
                            // a new copy of the existing list.
                            imgNewsList.value = imgNewsList.value
                                    .toOption()
                                    .let { option ->
                                        when (option) {
                                            is None -> it.data.list
                                            is Some -> arrayListOf<PdfTextNews>().apply {
                                                addAll(option.t)
                                                addAll(it.data.list ?: arrayListOf())
                                            }
                                        }
                                    }
                        }
                        is MyResult.Failure -> {
                            showToast(it.error)
                            // Once news is already shown, error, empty and loading states are not
                            // emitted, so the visible list is not replaced; the toast still
                            // appears.
                            if ((imgNewsList.value?.size ?: 0) > 0) return@subscribe
                            if (it.error == Errors.EmptyError) loadNewsStatus.onNext(EMPTY_STATUS)
                            else loadNewsStatus.onNext(ERROR_STATUS)
                        }
                        is MyResult.Loading -> {
                            if ((imgNewsList.value?.size ?: 0) > 0) return@subscribe
                            loadNewsStatus.onNext(LOADING_STATUS)
                        }
                        else -> {}
                    }
                }, { showToast(it) })
    }

    private fun internalFetchImages(pdfId: String, tag: String? = null, idx: Int? = null, limit: Int? = null) {
        repo.fetchPdfTextImages(pdfId, tag, idx, limit)
                .`as`(autoDisposable(this))
                .subscribe({
                    when (it) {
                        is MyResult.Success -> {
                            // Posts only the batch just returned, and only for a Success result.
                            imagEntity.postValue(it.data.list)
                            totalPage = it.data.total_page ?: 0
                        }
                        else -> {}
                    }
                }, { showToast(it) })
    }

    private fun fetchPdfDetail() {
        repo.fetchPdfDetail(pdfId.value!!)
                .`as`(autoDisposable(this))
                .subscribe({
                    val succ = it is MyResult.Success
                    if (succ) pdfDetailEntity.value = (it as MyResult.Success).data
                    else if (it is MyResult.Failure) showToast(it.error)
                    // Any other emission, such as Loading, or an unset pdfOrder, leads to
                    // fetchImagList(), which with null data does a CUR_LOAD.
                    val isGo = (succ or (it is MyResult.Failure)) and (pdfOrder != -1)
                    when {
                        isGo -> {
                            fetchImagList(null, pdfOrder)
                        }
                        !isGo -> fetchImagList()
                    }
                }, { showToast(it) })
    }

    /**
     * With a list of 10, position 8 and a last order of 10 out of 30 pages, the result is
     * AFT_LOAD; a null position counts as 0 and can produce PRE_LOAD.
     */
    fun loadDataStrategy(data: List<PdfTextImg>? = null): Int {
        return if (data.isNullOrEmpty()) CUR_LOAD
        else if ((pdfImgPosition.value ?: 0) <= 2 && (data?.get(0)?.orders != 1))
            PRE_LOAD
        else if ((pdfImgPosition.value ?: 0) >= data.size - 3 && (data?.last()?.orders != totalPage))
            AFT_LOAD
        else NONE_LOAD
    }
}
