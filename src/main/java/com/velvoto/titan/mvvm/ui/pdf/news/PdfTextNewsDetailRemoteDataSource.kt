/*
 * Fetches one PDF news item's details. The base URL and path come from the app's init entity, the
 * newsId parameter is signed, and the request goes through the common service. The reply is
 * returned as a Flowable of MyResult<PdfTextNewsDetailBean>.
 */
package com.velvoto.titan.mvvm.ui.pdf.news

import com.ttj.android.ApiSign
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PdfTextNewsDetailBean
import com.velvoto.titan.mvvm.ext.newCastToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.BaseRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.mvvm.http.setBaseURL
import io.reactivex.Flowable

/**
 * PDF新闻详情
 */
class PdfTextNewsDetailRemoteDataSource(serviceManager: ServiceManager) : BaseRemoteDataSource(serviceManager){
    /**
     * 获得新闻详情
     * @param newsId 新闻id
     */
    fun requestNewsDetail(newsId: String): Flowable<MyResult<PdfTextNewsDetailBean>> {
        // Both values are read on every call, so whatever the init entity holds at call time is
        // used.
        val base = TTApp.getApp().initEntity.app.base
        val pdf_news_one = TTApp.getApp().initEntity.app.urls.pdf_news_one
        // signed request parameters
        val params = ApiSign.signed_params(hashMapOf<String, Any>("newsId" to newsId)) as HashMap<String, Any>
        // The request URL is built from base and pdf_news_one. The stream then passes through
        // remoteSubscribe before newCastToMyresult produces the typed result.
        return serviceManager.commonService.requestNewCommonRequest(
                setBaseURL(base, pdf_news_one),
                params, base).remoteSubscribe()
                .newCastToMyresult<PdfTextNewsDetailBean>()
    }
}
