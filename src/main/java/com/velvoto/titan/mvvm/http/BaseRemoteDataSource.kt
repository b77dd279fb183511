/*
 * Builds signed POST requests for subclasses. Each helper turns alternating key/value varargs into
 * a parameter map and sends it through serviceManager.commonService. The response stream then
 * passes through remoteSubscribe and newCastToMyresult, in that order, and comes back as a
 * Flowable of MyResult<T>. The helpers are inline with a reified T so the final cast can use T's
 * type at runtime.
 */
package com.velvoto.titan.mvvm.http

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.ttj.android.ApiSign
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.ext.newCastToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.network.NetworkUtils
import io.reactivex.Flowable
import okhttp3.MultipartBody

open class BaseRemoteDataSource(protected val serviceManager: ServiceManager) : IRemoteDataSource {

    protected inline fun <reified T : Any> fetchCommonPost(
        host: String,
        path: String,
        map: Map<String, Any>,
        vararg strings: Any?
    ): Flowable<MyResult<T>> {
        val params = HashMap<String, Any>()
        var paramKey = ""
        // strings alternates keys and values; a null value drops its key
        for ((i, any) in strings.withIndex()) {
            // Even indexes are keys and odd indexes are values, so ("a", 1, "b", null) gives
            // {a=1}. A trailing key with no value is never stored.
            if (i % 2 == 0) {
                paramKey = any.toString()
            } else {
                any?.let {

                    params[paramKey] = it
                }
            }

        }
        // Entries from map are added after the varargs, so a key present in both takes the map's
        // value.
        params.putAll(map)

        // The signed result is cast to HashMap, so any other map type would throw
        // ClassCastException here.
        val signedParams = ApiSign.signed_params(params) as HashMap<String, Any>

        return serviceManager.commonService.requestNewCommonRequest(setBaseURL(host, path), signedParams, host)
                .remoteSubscribe()
                .newCastToMyresult<T>()
    }

    /**
     * Works like the overload above, but with no extra map to merge in.
     */
    protected inline fun <reified T : Any> fetchCommonPost(
        host: String,
        path: String,
        vararg strings: Any?
    ): Flowable<MyResult<T>> {
        val params = HashMap<String, Any>()
        var paramKey = ""
        // strings alternates keys and values; a null value drops its key
        for ((i, any) in strings.withIndex()) {
            if (i % 2 == 0) {
                paramKey = any.toString()
            } else {
                any?.let {
                    params[paramKey] = it
                }
            }

        }

        val signedParams = ApiSign.signed_params(params) as HashMap<String, Any>

        return serviceManager.commonService.requestNewCommonRequest(setBaseURL(host, path), signedParams, host)
                .remoteSubscribe()
                .newCastToMyresult<T>()
    }

    protected inline fun <reified T : Any> fetchCommonMultipartPost(host: String, path: String, body: MultipartBody.Builder, vararg strings: Any?): Flowable<MyResult<T>> {
        val params = HashMap<String, Any>()
        var paramKey = ""
        // strings alternates keys and values; a null value drops its key
        for ((i, any) in strings.withIndex()) {
            if (i % 2 == 0) {
                paramKey = any.toString()
            } else {
                any?.let {
                    params[paramKey] = it
                }
            }

        }
        // The params are not signed here. They go with the caller's body builder to
        // buildSignMultipartBody, and its builder is built just before sending.
        val bodyRequest = NetworkUtils.getInstance().buildSignMultipartBody(body, params)
        return serviceManager.commonService.requestNewCommonMultipartRequest(setBaseURL(host, path), bodyRequest.build(), host)
                .remoteSubscribe()
                .newCastToMyresult<T>()
    }
}
