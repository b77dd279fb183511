/*
 * Posts already signed form params to the old service and reports the outcome through a
 * RequestUrlCallback. fetchRemote joins host and path with setBaseURL, also sends host as the base
 * header, reads the body as a string, parses it into BaseResponseBean and, when isNeedCode is set,
 * sorts it into success, plain failure or business failure by code and type; showSuccessTip
 * decides whether successMsg is toasted. The overrides below hand each outcome to the callback.
 */
package com.velvoto.titan.mvvm.http

import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.util.GsonUtils
import com.velvoto.titan.network.response.BaseResponseBean
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.ScopeProvider
import io.reactivex.Flowable
import java.util.HashMap

/**
 * desc : 使用新的接口域名，调用旧的 POST 接口
 */
class CommonRepoOldPostFetcher(private val repo: CommonRepo,
                           private val callback:RequestUrlCallback<String>,
                           private val host: String,
                           private val path: String,
                           private val signedParams: HashMap<*, *>,
                           private val isNeedCode:Boolean,
                           private val showSuccessTip: Boolean,
                           provider: ScopeProvider):FetchOrDbManager<String>(provider) {

    override fun success(data: String) {
        callback.success(data)
    }
    override fun failedInfo(error: MyResult<out String>) {
        // The callback learns only that the request failed; no message from the error result is
        // passed on.
        callback.failed()
    }
    override fun failedOnBusiness(error: BaseResponseBean) {
        // Plain RequestUrlCallback instances get nothing on a business failure.
        if(callback is ReqeustUrlHaveFailInfoCallback<*>){
            (callback as ReqeustUrlHaveFailInfoCallback<*>).businessError(error)
        }
    }

    /**
     * The steps run in this order, so the business check and its toasts in flatMap run after the
     * switch to the UI scheduler.
     */
    override fun fetchRemote(): Flowable<MyResult<String>> = remoteSubscribe(repo.serverManager.oldService.oldRequestPost(setBaseURL(host, path),signedParams as HashMap<String, Any>,host))
            .map {  MyResult.success(it.string()) }
            .onErrorReturn {MyResult.failure(it)}
            .observeOn(RxSchedulers.ui)
            .flatMap {
                // Any transport error caught by onErrorReturn reaches here as Failure and becomes
                // the generic EmptyResultsError, so its cause is dropped.
                when(it){
                    is MyResult.Success ->{
                        // Because onErrorReturn sits upstream of flatMap, an exception thrown by
                        // this parse ends the stream as an error instead of becoming a failure
                        // result.
                        val bean = GsonUtils.INSTANCE.fromJson(it.data,BaseResponseBean::class.java)
                        if(isNeedCode){
                            // A response counts as a success when either the code is 200 or the
                            // type is "success"; either one is enough.
                            if(bean.code==200||bean.type =="success"){
                                // Example: code 500 with type "success" still lands here, so
                                // successMsg may be toasted.
                                if (showSuccessTip) ToastUtils.getInstance().makeToast(bean.successMsg)
                            }else{
                                // Callbacks that can take failure details get the whole bean
                                // through failedOnBusiness and no toast is shown here.
                                if(callback is ReqeustUrlHaveFailInfoCallback<*>){
                                    // The result carries the whole bean, the form that
                                    // failedOnBusiness above takes.
                                    return@flatMap Flowable.just(MyResult.failedOnBusiness(bean))
                                }else{
                                    // Codes 1201 and 404 fail quietly, with no toast; the caller
                                    // still gets a failure carrying errMsg.
                                    if(bean.code!=1201&&bean.code!=404) {
                                        // Example: code 500 toasts errMsg, while code 404 with the
                                        // same message toasts nothing.
                                        ToastUtils.getInstance().makeToast(bean.errMsg)
                                    }
                                    // Plain callbacks get an ordinary failure, so only errMsg is
                                    // kept, inside ResultsErrorInfo, and the bean itself is
                                    // dropped.
                                    return@flatMap Flowable.just(MyResult.failure(Errors.ResultsErrorInfo(bean.errMsg)))
                                }
                            }
                        }else{
                            if (showSuccessTip) ToastUtils.getInstance().makeToast(bean.successMsg)
                        }
                        // Success, or any bean when isNeedCode is false, passes on the raw JSON
                        // string and not the parsed bean.
                        Flowable.just(it)
                    }
                    is MyResult.Failure ->Flowable.just(MyResult.failure(Errors.EmptyResultsError))
                    is MyResult.FailedOnBusiness ->Flowable.just(MyResult.failure(Errors.EmptyResultsError))
                    else ->Flowable.just(MyResult.failure(Errors.EmptyResultsError))
                }
            }


}
