/*
 * Form POST and plain GET to the old endpoints, each taking a full path and the host as the
 * base_url header and returning the unparsed body as a Flowable.
 */
package com.velvoto.titan.mvvm.http.service

import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The old interfaces that NetworkUtils reaches through CommonRepo; the body is returned as it is.
 */
interface OldService {

    /**
     * CommonRepoOldPostFetcher sends its signed params here unchanged, one form field per entry.
     */
    @FormUrlEncoded
    @POST
    fun oldRequestPost(@Url url: String,
                       @FieldMap params: Map<String, @JvmSuppressWildcards Any>,
                       @Header(BASE_URL_HEADER) base: String): Flowable<ResponseBody>

    @GET
    fun oldRequestGet(@Url url: String,
                      @Header(BASE_URL_HEADER) base: String): Flowable<ResponseBody>
}
