/*
 * Loads the init config (RequestUrl) through FetchOrDbManager with the database switched on:
 * loadFromDb reads the stored copy, fetchRemote asks the remote data source, insertToDb writes
 * through the local data source, and useNet decides whether a stored copy is refreshed. Whatever
 * is delivered becomes the app's initEntity, which the defaults in CommonService and MatchService
 * read.
 */
package com.velvoto.titan.mvvm.http

import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.mvvm.base.MyResult
import com.uber.autodispose.ScopeProvider
import io.reactivex.Flowable
import io.reactivex.Maybe

class CommonRepoRequestUrlFetcher(private val repo: CommonRepo,private val callback:RequestUrlCallback<RequestUrl>,private val useNet:Boolean, provider: ScopeProvider):FetchOrDbManager<RequestUrl>(provider) {


    /**
     * The stored initEntity is replaced before the callback runs, so the callback already sees the
     * new value.
     */
    override fun success(data: RequestUrl) {
        TTApp.getApp().initEntity = data
        callback.success(data)
    }

    override fun failedInfo(error: MyResult<out RequestUrl>) {
        callback.failed()
    }

    override fun insertToDb(data: RequestUrl) {
        repo.localDataSource.insertRequestUrlToDb(data)
    }

    override fun useDb(): Boolean {
        return true
    }

    override fun fetchRemote(): Flowable<MyResult<RequestUrl>> {
        return repo.remoteDataSource.fetchRequestUrl()
    }

    override fun loadFromDb(): Maybe<RequestUrl> {
        return repo.localDataSource.queryRequestUrlFromDb()
    }

    /**
     * With useNet false, a database hit is final; a miss or a load error still goes to the
     * network.
     */
    override fun shouldFecthFromRemote(data: RequestUrl): Boolean {
        // The loaded config itself is not inspected; only the useNet flag decides.
        return useNet
    }
}
