/*
 * Runs a GET on the old service and hands the raw body text to a RequestUrlCallback through the
 * FetchOrDbManager flow. fetchRemote joins host and path with setBaseURL, also sends host as the
 * base header, wraps the text as success and any stream error as failure, then switches to the UI
 * scheduler; no status field is parsed.
 */
package com.velvoto.titan.mvvm.http

import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.uber.autodispose.ScopeProvider

/**
 * desc : 使用旧域名的 GET 接口
 */
class CommonRepoOldGetFetcher(private val repo: CommonRepo,private val callback:RequestUrlCallback<String>,private val host: String,
                        private val path: String, provider: ScopeProvider):FetchOrDbManager<String>(provider) {

    /**
     * Receives the raw response text, whatever its format.
     */
    override fun success(data: String) {
        callback.success(data)
    }
    override fun failedInfo(error: MyResult<out String>) {
        // The failure result is not passed on, so the callback gets no message.
        callback.failed()
    }


    /**
     * The body is read into one string on the ui step; this class makes no code or business check.
     */
    override fun fetchRemote()=remoteSubscribe(repo.serverManager.oldService.oldRequestGet(setBaseURL(host ,path),host))
            .map {  MyResult.success(it.string()) }
            .onErrorReturn {MyResult.failure(it)}
            .observeOn(RxSchedulers.ui)


}
