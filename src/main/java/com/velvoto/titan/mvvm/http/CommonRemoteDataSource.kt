/*
 * Fetches remote data through ServiceManager's commonService and wraps it in MyResult. H5Able
 * results go through remoteSubscribe and castToMyresult, while RequestUrl results come from a
 * private stream that switches schedulers around globalHandleError.
 */
package com.velvoto.titan.mvvm.http

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.H5AbleBean
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager

import io.reactivex.Flowable

class CommonRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource {

    fun fetchH5Able(): Flowable<MyResult<H5AbleBean>> =
            serviceManager.commonService.requestH5Able().remoteSubscribe().castToMyresult()

    /**
     * A failure is turned into one MyResult.failure value, so subscribers see the error as data
     * rather than as an error signal.
     */
    fun fetchRequestUrl(): Flowable<MyResult<RequestUrl>> =
            fetchRemoteRequestUrlInternal()
                    .map { MyResult.success(it) }
                    .onErrorReturn { MyResult.failure(it) }


    /**
     * The globalHandleError transformer is applied on the ui scheduler, then later steps and the
     * subscription both run on io.
     */
    private fun fetchRemoteRequestUrlInternal(): Flowable<RequestUrl> =
            serviceManager.commonService.fetchRequesUrl()
                    .observeOn(RxSchedulers.ui)
                    .compose(globalHandleError())
                    .observeOn(RxSchedulers.io)
                    .subscribeOn(RxSchedulers.io)
}
