/*
 * Routes the app's HTTP calls through one lazily created repository that callers reach through the
 * companion instance and that answers through RequestUrlCallback. Dependencies come from the
 * application's Kodein container, and every request reuses the same scopeProvider. Vararg
 * key/value pairs and maps become parameter maps, which are signed and handed either to fetcher
 * classes or to anonymous FetchOrDbManager objects whose fetchRemote builds the Flowable. Callers
 * see only success(data) or a failed() call that carries no detail.
 */
package com.velvoto.titan.mvvm.http

import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.entity.H5AbleBean
import com.velvoto.titan.mvvm.entity.H5AbleContent
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.mvvm.util.GsonUtils
import com.velvoto.titan.network.NetworkUtils
import com.velvoto.titan.network.response.BaseResponseBean
import com.velvoto.titan.utils.ToastUtils
import com.ttj.android.ApiSign
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import java.util.HashMap
import okhttp3.MultipartBody
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class CommonRepo : KodeinAware {

    companion object {
        /**
         * The synchronized lazy builds the repository once, on first access, so concurrent first
         * calls cannot create two repositories.
         */
        val instanse: CommonRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CommonRepo() }
    }

    /**
     * A PublishProcessor replays nothing, so a subscriber gets only the Boolean values emitted
     * after it subscribes.
     */
    val appBackGroudProcess: PublishProcessor<Boolean> = PublishProcessor.create()

    val scopeProvider: AndroidLifecycleScopeProvider by lazy(CommonRepoProcessScopeProviderCreator)

    override val kodein: Kodein
        get() = TTApp.getApp().kodein

    /**
     * Resolved from the container that kodein returns, so TTApp must already hold its container
     * when these are first read.
     */
    val serverManager: ServiceManager by instance()

    val db: MyDataBase by instance()

    /**
     * Both data sources are built during construction, which reads serverManager and db at that
     * moment.
     */
    val remoteDataSource = CommonRemoteDataSource(serverManager)
    val localDataSource = CommonLocalDataSource(db)

    fun fetchH5Able(callback: RequestUrlCallback<H5AbleContent>) {
        object : FetchOrDbManager<H5AbleContent>(scopeProvider) {
            override fun success(data: H5AbleContent) {
                callback.success(data)
            }

            /**
             * The error detail inside MyResult is discarded, so the caller only learns that the
             * call failed.
             */
            override fun failedInfo(error: MyResult<H5AbleContent>) {
                callback.failed()
            }

            override fun fetchRemote(): Flowable<MyResult<H5AbleContent>> {
                // codeJugement checks a Success wrapper using the bean's code, content and errMsg;
                // any other result is passed on, recast to the content type.
                return remoteDataSource.fetchH5Able().flatMap {
                    if (it is MyResult.Success<H5AbleBean>) {
                        codeJugement(it.data.code, it.data.content, it.data.errMsg)
                    } else {
                        Flowable.just(it as MyResult<H5AbleContent>)
                    }
                }
            }
        }
    }

    fun fetchRequestOldGet(
        base: String,
        url: String, map: Map<String, String>? = null, isNeedCode: Boolean,
        callback: RequestUrlCallback<String>
    ) {
        // The named map argument selects the map overload, so this call runs the same signed POST
        // path as fetchRequestOldPost, with the success toast off.
        fetchNewRequestOldPost(base, url, callback, showSuccessTip = false, map = map, isNeedCode = isNeedCode)
    }

    fun fetchRequestOldPost(
        base: String,
        url: String, map: HashMap<String, Any>?, isNeedCode: Boolean,
        callback: RequestUrlCallback<String>
    ) {
        fetchNewRequestOldPost(
            base,
            url,
            callback,
            map = map,
            showSuccessTip = false,
            isNeedCode = isNeedCode
        )
    }

    fun fetchRequestUrl(callback: RequestUrlCallback<RequestUrl>, useNet: Boolean) {
        CommonRepoRequestUrlFetcher(this, callback, useNet, scopeProvider)
    }

    fun fetchNewRequestOldPost(
        host: String,
        path: String,
        callback: RequestUrlCallback<String>,
        showSuccessTip: Boolean = false, isNeedCode: Boolean = true, vararg strings: String?
    ) {
        val paramMap = HashMap<String, String?>()
        var aKey = ""
        // Arguments come in key, value pairs
        for (index in strings.indices) {
            if (index % 2 == 0) {
                aKey = strings[index].toString()
            } else {
                paramMap[aKey] = strings[index] ?: ""
            }
        }
        fetchNewRequestOldPost(host, path, callback, showSuccessTip, paramMap, isNeedCode)
    }

    fun fetchNewRequestOldPost(
        host: String,
        path: String,
        callback: RequestUrlCallback<String>,
        showSuccessTip: Boolean, map: Map<String, Any?>?, isNeedCode: Boolean = true
    ) {
        // The signed result is cast to HashMap, so signed_params must return that map type or this
        // line throws ClassCastException.
        val paramMap = ApiSign.signed_params(map) as HashMap<String, Any>
        CommonRepoOldPostFetcher(
            this,
            callback,
            host,
            path,
            paramMap,
            isNeedCode,
            showSuccessTip,
            scopeProvider
        )
    }

    fun fetchNewMultipartPost(
        host: String,
        path: String,
        callback: RequestUrlCallback<String>,
        body: MultipartBody.Builder,
        showSuccessTip: Boolean, vararg strings: Any?
    ) {
        val paramMap = HashMap<String, Any>()
        var aKey = ""
        // Arguments come in key, value pairs; null values are skipped
        for (index in strings.indices) {
            if (index % 2 == 0) {
                aKey = strings[index].toString()
            } else {
                if (strings[index] != null) {
                    paramMap[aKey] = strings[index]!!
                }
            }
        }
        // The pair map is merged into the caller's builder once, before fetchRemote runs; the
        // finished body is built later, inside fetchRemote.
        val multipartBodyBuilder = NetworkUtils.getInstance()
                .buildSignMultipartBody(body, paramMap)
        object : FetchOrDbManager<String>(scopeProvider) {
            override fun success(data: String) {
                callback.success(data)
            }

            override fun failedInfo(error: MyResult<String>) {
                callback.failed()
            }

            override fun fetchRemote(): Flowable<MyResult<String>> {
                return serverManager.commonService.requestNewCommonMultipartRequest(
                        setBaseURL(
                                host,
                                path
                        ), multipartBodyBuilder.build(), host
                ).remoteSubscribe().map {
                    // The response body is read as a String, and errors upstream become failure
                    // results; observeOn then moves the flatMap below onto RxSchedulers.ui, where
                    // the toasts are shown.
                    MyResult.success(it.string())
                }.onErrorReturn {
                    MyResult.failure(it)
                }.observeOn(RxSchedulers.ui).flatMap { result ->
                    if (result is MyResult.Success<String>) {
                        val response = GsonUtils.INSTANCE
                                .fromJson(result.data, BaseResponseBean::class.java)
                        val errorMsg: String
                        // Code 200 or type "success" counts as success, and the raw body string is
                        // kept as the result; showSuccessTip decides whether successMsg is
                        // toasted.
                        if (response.code == 200
                                || response.type == "success"
                        ) {

                            if (showSuccessTip) {
                                ToastUtils.getInstance().makeToast(response.successMsg)
                            }

                        } else {

                            // Otherwise errMsg is toasted and wrapped in a ResultsErrorInfo
                            // failure.
                            errorMsg = response.errMsg
                            ToastUtils.getInstance().makeToast(response.errMsg)
                            return@flatMap Flowable.just(MyResult.failure(Errors.ResultsErrorInfo(errorMsg)))
                        }
                        Flowable.just(result)
                    } else {
                        // A failure produced by onErrorReturn, such as a network error, becomes
                        // EmptyResultsError here, so the original throwable is not passed on.
                        Flowable.just(MyResult.failure(Errors.EmptyResultsError))
                    }
                }
            }

        }
    }

    /**
     * As with fetchRequestUrl, this method only constructs a fetcher with this repo and
     * scopeProvider; the fetcher's own code carries out the request.
     */
    fun requestGet(host: String, path: String, callback: RequestUrlCallback<String>) {
        CommonRepoOldGetFetcher(this, callback, host, path, scopeProvider)
    }
}
