/*
 * Provides the network calls for choosing a match: the leagues for a sport, the matches in a
 * league, and whether something may be published for a chosen match. Each call reads the base host
 * and a path from the app's init entity, signs its parameters with ApiSign, sends them through the
 * common service, and maps the reply to a MyResult of the expected bean.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch

import com.ttj.android.ApiSign
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.LeagueChooseBean
import com.velvoto.titan.mvvm.entity.MatchChooseBean
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.newCastToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.BaseRemoteDataSource
import com.velvoto.titan.mvvm.http.setBaseURL
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.utils.SPUtils

import io.reactivex.Flowable

class IntelligenceMatchChooseRemoteDataSource(serviceManager: ServiceManager) : BaseRemoteDataSource(serviceManager) {

    fun fetchLeagueList(sport: String): Flowable<MyResult<LeagueChooseBean>> {
        // The base is read once and used twice: setBaseURL joins it with the league-choose path,
        // and it is also passed as the request's last argument.
        val base = TTApp.getApp().initEntity.app.base
        return serviceManager.commonService.requestNewCommonRequest(setBaseURL(base,
                TTApp.getApp().initEntity.app.urls.info_league_choose),
                ApiSign.signed_params(hashMapOf<String, Any>("sport" to sport)) as HashMap<String, Any>, base)
                .remoteSubscribe()
                .newCastToMyresult<LeagueChooseBean>()
    }

    fun fetchMatchList(sport: String, leagueId: String): Flowable<MyResult<MatchChooseBean>> {
        val base = TTApp.getApp().initEntity.app.base
        // The league id is sent under the key "leagueID", beside the same "sport" key used by the
        // league list.
        return serviceManager.commonService.requestNewCommonRequest(setBaseURL(base,
                TTApp.getApp().initEntity.app.urls.info_match_choose),
                ApiSign.signed_params(hashMapOf<String, Any>("sport" to sport, "leagueID" to leagueId)) as HashMap<String, Any>, base)
                .remoteSubscribe()
                .newCastToMyresult<MatchChooseBean>()
    }

    /**
     * 判断是否可以发布情报
     */
    fun fetchRemoteIsCanSendIntelligece(matchId: String, sportsType: String):Flowable<MyResult<StatusBean>>{
        val base = TTApp.getApp().initEntity.app.base
        val url = TTApp.getApp().initEntity.app.urls.info_publish_able
        // a missing user id is left out of the request
        val params = hashMapOf<String, Any>()
        SPUtils.getInstance().uid?.let { params["userId"] = it }
        // The match id and sport are set on every call, whether or not a user id was found.
        params["matchId"] = matchId
        params["sport"] = sportsType
        // Unlike the two calls above, the parameters are built in a mutable map first, so the user
        // id can be added only when it is present.
        return serviceManager.commonService.requestNewCommonRequest(setBaseURL(base, url),
                ApiSign.signed_params(params) as HashMap<String, Any>, base)
                .remoteSubscribe()
                .newCastToMyresult<StatusBean>()
    }

}
