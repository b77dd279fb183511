/*
 * Fetches the tag list of one PDF over HTTP as a Flowable of MyResult. The base URL and route are
 * read from the app's init entity on each call, the pdfId parameter is signed with ApiSign, and
 * the raw response body is parsed by Gson into PdfTextTabBean.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import com.dalnebex.rhine.util.RxSchedulers
import com.ttj.android.ApiSign
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PdfTextTabBean
import com.velvoto.titan.mvvm.ext.newCastToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.BaseRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.mvvm.http.setBaseURL
import com.velvoto.titan.mvvm.util.GsonUtils
import io.reactivex.Flowable

class PdfTextTabRemoteDataSource(serviceManager: ServiceManager) : BaseRemoteDataSource(serviceManager) {
    fun requestPdfTab(pdfId: String): Flowable<MyResult<PdfTextTabBean>> {
        val appUrl = TTApp.getApp().initEntity.app
        val base = appUrl.base
        val route = TTApp.getApp().initEntity.app.urls.pdf_tags //请求API路由


        // onErrorReturn swaps any upstream error, a Gson parse error included, for the value
        // newCastToMyresult builds, so subscribers receive an item instead of an error, delivered
        // on the UI scheduler.
        return serviceManager.getCommonService()
                .requestNewCommonRequest(
                        setBaseURL(base, route),
                        ApiSign.signed_params(hashMapOf<String, Any>("pdfId" to pdfId)) as HashMap<String, Any>,
                        base)
                .remoteSubscribe()
                .map {
                    // The body is read once as a string and parsed whole.
                    it.string().let {
                        MyResult.success(GsonUtils.INSTANCE.fromJson(it, PdfTextTabBean::class.java))
                    }
                }.onErrorReturn(newCastToMyresult())
                .observeOn(RxSchedulers.ui)
    }
}
