/*
 * Declares the Retrofit calls of the new screens as Flowables: two GETs whose addresses default to
 * values read at call time, and form and multipart POSTs that take a path plus the host in the
 * base_url header and return the raw ResponseBody for a mapper to parse.
 */
package com.velvoto.titan.mvvm.http.service

import com.velvoto.titan.activity.AdActivity
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.mvvm.entity.H5AbleBean
import io.reactivex.Flowable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Requests of the new (MVVM) screens. The url argument is the path from the init config and base
 * is its host; the common-head interceptor joins the two (see httpClientModule).
 */
interface CommonService {

    /**
     * The init config, read from AdActivity.initUrl at the time of the call.
     */
    @GET
    fun fetchRequesUrl(@Url url: String = AdActivity.initUrl): Flowable<RequestUrl>

    /**
     * Whether H5 pages may be shown; the address is other.close_h5 of the init config.
     */
    @GET
    fun requestH5Able(@Url url: String = TTApp.getApp().initEntity.other.close_h5): Flowable<H5AbleBean>

    @FormUrlEncoded
    @POST
    fun requestNewCommonRequest(@Url url: String,
                                @FieldMap params: Map<String, @JvmSuppressWildcards Any>,
                                @Header(BASE_URL_HEADER) base: String): Flowable<ResponseBody>

    /**
     * The caller-built multipart body is sent as it is, with no form encoding.
     */
    @POST
    fun requestNewCommonMultipartRequest(@Url url: String,
                                         @Body body: MultipartBody,
                                         @Header(BASE_URL_HEADER) base: String): Flowable<ResponseBody>
}
