/*
 * Holds paged image data for one PDF text tab and loads the next page on request. The owner sets
 * pdfId and tabString before calling fetchImg. Each Success result replaces imgEntity and appends
 * its list to imgList, while loadStatusProcessor emits loading, empty, error or finish codes for
 * the page's state view. Instances come from ViewModelProviders through the companion factory, so
 * they live as long as the fragment's ViewModel store.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.entity.PdfTextImg
import com.velvoto.titan.mvvm.entity.PdfTextImgEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfDataSourceRepository
import com.velvoto.titan.mvvm.util.EMPTY_STATUS
import com.velvoto.titan.mvvm.util.ERROR_STATUS
import com.velvoto.titan.mvvm.util.LOADING_FINISH
import com.velvoto.titan.mvvm.util.LOADING_STATUS
import com.uber.autodispose.autoDispose
import io.reactivex.processors.PublishProcessor

class PdfTextTabFragmentViewModel(private val repo: PicTextPdfDataSourceRepository) : BaseViewModel() {

    val pdfId = MutableLiveData<String>()

    val imgEntity = MutableLiveData<PdfTextImgEntity>()

    val imgList = MutableLiveData<List<PdfTextImg>>()

    val loadStatusProcessor = PublishProcessor.create<Int>()

    var tabString: String = ""

    fun fetchImg() {
        // Fetches unless the last page reported has_more == false (a null entity or null flag
        // counts as more) and only when a tab is set. pdfId must already hold a value or the !!
        // throws.
        if (imgEntity.value?.has_more != false && tabString.isNotEmpty()) {
            // lastId is null for the first page, then the previous response's nextLastId as a
            // string.
            repo.fetchPdfTextImages(pdfId.value!!, tabString, lastId = imgEntity.value?.nextLastId?.toString())
                .autoDispose(this)
                .subscribe({
                    if (it is MyResult.Success) {
                        loadStatusProcessor.onNext(LOADING_FINISH)
                        imgEntity.value = it.data
                        // Append the new page to the already loaded images
                        val option = imgList.value.toOption()
                        when (option) {
                            is None -> imgList.value = it.data.list
                            is Some -> {
                                // Builds a new list instead of mutating the one LiveData holds.
                                // For example, 10 loaded plus 5 new gives a fresh 15-item list.
                                val list = ArrayList<PdfTextImg>(option.t)
                                it.data.list?.let { nv -> list.addAll(nv) }
                                imgList.value = list
                            }
                        }

                    } else if (it is MyResult.Failure) {
                        showToast(it.error)
                        // Empty and error states replace the screen only while nothing is loaded.
                        // A failed later page just shows the toast.
                        if (imgList.value.isNullOrEmpty()) {
                            if (it.error == Errors.EmptyError) {
                                loadStatusProcessor.onNext(EMPTY_STATUS)
                            } else {
                                loadStatusProcessor.onNext(ERROR_STATUS)
                            }
                        }
                    } else if (it is MyResult.Loading) {
                        if (imgList.value.isNullOrEmpty()) {
                            loadStatusProcessor.onNext(LOADING_STATUS)
                        }
                    }
                }, { showToast(it) })
        }

    }

    companion object {
        fun instance(fragment: Fragment, repo: PicTextPdfDataSourceRepository) =
            ViewModelProviders.of(fragment, PdfTextTabFragmentViewModelFactory(repo))[PdfTextTabFragmentViewModel::class.java]
    }

}
