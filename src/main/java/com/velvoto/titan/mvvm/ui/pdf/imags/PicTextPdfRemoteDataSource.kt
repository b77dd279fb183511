/*
 * Fetches three kinds of PDF data from the server: a PDF's image list, the news items for one
 * image, and a PDF's detail. Each method reads the base address and endpoint path from the app's
 * init entity at call time, keeps only the non-null parameters and signs them with ApiSign. It
 * then sends them through the shared commonService and maps the reply into a typed Flowable of
 * MyResult.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import com.ttj.android.ApiSign
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.PdfInForDetail
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PdfTextImgBean
import com.velvoto.titan.mvvm.entity.PdfTextNewsBean
import com.velvoto.titan.mvvm.ext.newCastToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.BaseRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.mvvm.http.setBaseURL
import com.velvoto.titan.utils.SPUtils
import io.reactivex.Flowable

class PicTextPdfRemoteDataSource(serviceManager: ServiceManager):BaseRemoteDataSource(serviceManager){


    /**
     * Only pdfId is required; for example, requestPdfTextImages("p1", limit = 20) sends just pdfId
     * and limit, since tag, idx and lastId stay null.
     */
    fun requestPdfTextImages(pdfId: String, tag: String?=null, idx: Int?=null,limit: Int?=null,lastId:String?=null): Flowable<MyResult<PdfTextImgBean>> {
        val base = TTApp.getApp().initEntity.app.base
        val url = TTApp.getApp().initEntity.app.urls.pdf_img_list
        val params = HashMap<String, Any>()
        // parameters without a value are left out of the request
        for ((key, value) in mapOf("pdfId" to pdfId,
            "tag" to tag,"lastId" to lastId,
            "idx" to idx,"limit" to limit)) {
            if (value != null) params[key] = value
        }
        // The signed map is cast back to HashMap for the service call, and base is passed both to
        // build the full URL and as a separate argument.
        return serviceManager.commonService.requestNewCommonRequest(setBaseURL(base,url),
            ApiSign.signed_params(params) as HashMap<String, Any>,base)
            .remoteSubscribe()
            .newCastToMyresult<PdfTextImgBean>()
    }

    /**
     * limit defaults to 10, but passing null explicitly drops it from the request; lastId has no
     * default, so every caller must pass it, even as null.
     */
    fun requestPdfTextNews(imgId: String,lastId:String?, limit: Int?=10): Flowable<MyResult<PdfTextNewsBean>> {
        val base = TTApp.getApp().initEntity.app.base
        val url = TTApp.getApp().initEntity.app.urls.pdf_news_list
        val params = HashMap<String, Any>()
        // parameters without a value are left out of the request
        for ((key, value) in mapOf("imgId" to imgId,
            "lastId" to lastId,
            "limit" to limit)) {
            if (value != null) params[key] = value
        }
        return serviceManager.commonService.requestNewCommonRequest(setBaseURL(base,url),
            ApiSign.signed_params(params) as HashMap<String, Any>,base)
            .remoteSubscribe()
            .newCastToMyresult<PdfTextNewsBean>()
    }

    fun requestPdfDetail(pdfId: String): Flowable<MyResult<PdfInForDetail>> {
        val base = TTApp.getApp().initEntity.app.base
        val url = TTApp.getApp().initEntity.app.urls.pdf_one
        val params = HashMap<String, Any>()
        // parameters without a value are left out of the request
        for ((key, value) in mapOf("userId" to SPUtils.getInstance().uid,
            "newspaperId" to pdfId)) {
            if (value != null) params[key] = value
        }
        return serviceManager.commonService.requestNewCommonRequest(setBaseURL(base,url),
            ApiSign.signed_params(params) as HashMap<String, Any>,base)
            .remoteSubscribe()
            .newCastToMyresult<PdfInForDetail>()
    }
}
