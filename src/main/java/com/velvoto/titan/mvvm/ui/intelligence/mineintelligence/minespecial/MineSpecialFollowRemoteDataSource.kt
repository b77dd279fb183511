/*
 * Requests the followed list for the stored uid from the configured base URL and returns the reply
 * as a Flowable of MyResult wrapping FollowListBean.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial

import com.ttj.android.ApiSign
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FollowListBean
import com.velvoto.titan.mvvm.ext.newCastToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.BaseRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.mvvm.http.setBaseURL
import com.velvoto.titan.utils.SPUtils

import io.reactivex.Flowable

class MineSpecialFollowRemoteDataSource(serviceManager: ServiceManager) :
    BaseRemoteDataSource(serviceManager) {
    /**
     * Asks for page 1 with pageSize 10000, so one page is meant to hold the whole list;
     * remoteSubscribe runs before newCastToMyresult converts the reply.
     */
    fun fetchFollow(): Flowable<MyResult<FollowListBean>> {
        // The same base builds the full URL and is also passed as the request's last argument.
        val base = TTApp.getApp().initEntity.app.base
        // The parameter map is signed by ApiSign, then cast back to HashMap for the call.
        return serviceManager.commonService.requestNewCommonRequest(
            setBaseURL(
                base,
                TTApp.getApp().initEntity.app.urls.info_my_followed
            ),
            ApiSign.signed_params(
                hashMapOf<String, Any>(
                    "pageNumber" to "1",
                    "pageSize" to "10000"
                ).apply {
                    // parameters without a value are left out of the request
                    SPUtils.getInstance().uid?.let { put("userId", it) }
                }
            ) as HashMap<String, Any>,
            base
        )
            .remoteSubscribe()
            .newCastToMyresult<FollowListBean>()
    }

}
