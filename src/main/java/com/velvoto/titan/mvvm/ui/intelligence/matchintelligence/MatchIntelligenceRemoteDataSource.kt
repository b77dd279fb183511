/*
 * Fetches one page of match intelligence from the server. The base address and list path come from
 * the app's init entity. The query is written as alternating key and value pairs, collected into a
 * map, signed with ApiSign and sent through the common service. The reply is turned into
 * MyResult<MatchIntelligenceBean>.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence

import com.ttj.android.ApiSign
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.MatchIntelligenceBean
import com.velvoto.titan.mvvm.ext.newCastToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.BaseRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.mvvm.http.setBaseURL
import com.velvoto.titan.utils.SPUtils
import io.reactivex.Flowable

class MatchIntelligenceRemoteDataSource(serviceManager: ServiceManager) :
    BaseRemoteDataSource(serviceManager) {
    /**
     * 分页获取比赛情报
     * pageIndex 页码
     * perPage 每页显示数量
     */
    fun fetchEventsByPage(
        matchId: Int,
        pageIndex: Int = 1,
        perPage: Int = 10
    ): Flowable<MyResult<MatchIntelligenceBean>> {
        // Both are read on every call, so any change to the init entity affects the next request.
        val base = TTApp.getApp().initEntity.app.base
        val infoListUrl = TTApp.getApp().initEntity.app.urls.info_list
        val params = arrayOf<Any?>(
            "matchId", matchId,
            "pageNumber", pageIndex,
            "MyUserId", SPUtils.getInstance().uid,
            "pageSize", perPage
        )
        //偶数位为键,奇数位为值,值为空时跳过
        val map = HashMap<String, Any>()
        // Holds the last even-position entry, so each odd-position value is stored under the key
        // just before it.
        var key = ""
        params.forEachIndexed { index, value ->
            if (index % 2 == 0) {
                key = value.toString()
            } else if (value != null) {
                map[key] = value
            }
        }
        // Unchecked cast: if signed_params returns any other map type, this throws
        // ClassCastException.
        val signedParams = ApiSign.signed_params(map) as HashMap<String, Any>
        return remoteSubscribe(
            serviceManager.commonService.requestNewCommonRequest(
                setBaseURL(base, infoListUrl),
                signedParams,
                base
            )
        ).newCastToMyresult<MatchIntelligenceBean>()
    }
}
