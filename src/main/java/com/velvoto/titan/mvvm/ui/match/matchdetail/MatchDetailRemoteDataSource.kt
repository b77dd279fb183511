/*
 * Fetches match data from the server and returns it as RxJava Flowables. Match detail goes through
 * the typed matchService. The video URL and publish-status calls instead build a URL from the
 * app's init config, sign the query with ApiSign and send it through the generic commonService,
 * then convert the reply to the expected bean inside MyResult. These calls read TTApp's initEntity
 * and SPUtils, so both must be ready before any call.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import com.ttj.android.ApiSign
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.MatchResponseBean
import com.velvoto.titan.bean.MatchVideoUrlBean
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.newCastToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.BaseRemoteDataSource
import com.velvoto.titan.mvvm.http.setBaseURL
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.utils.SPUtils
import io.reactivex.Flowable

class MatchDetailRemoteDataSource(
        val serverManager: ServiceManager
) : BaseRemoteDataSource(serverManager) {

    /**
     * Gets the raw MatchResponseBean stream from fetchRemoteDataInternal, then wraps it into
     * MyResult with castToMyresult.
     */
    fun fetchRemoteData(
            matchId: String,
            sportsType: String
    ): Flowable<MyResult<MatchResponseBean>> {
        return fetchRemoteDataInternal(matchId, sportsType).castToMyresult()
    }

    fun fetchRemoteVideoData(matchId: String): Flowable<MyResult<MatchVideoUrlBean>> {
        // The same base is used to build the full URL and is also passed to
        // requestNewCommonRequest as its own argument.
        val base = TTApp.getApp().initEntity.app.base
        val url = base
                .setBaseURL(TTApp.getApp().initEntity.app.urls.match_video_one)

        val query = hashMapOf<String, Any>()
        query["matchId"] = matchId

        // The signed map, not the raw query, is what requestNewCommonRequest sends.
        val parameter = ApiSign.signed_params(query) as HashMap<String, Any>

        return serviceManager.commonService
                .requestNewCommonRequest(url, parameter, base)
                .remoteSubscribe()
                .newCastToMyresult<MatchVideoUrlBean>()
    }

    /**
     * Follows the same URL, sign and send steps as fetchRemoteVideoData, but against
     * info_publish_able, and reads the reply as a StatusBean.
     */
    fun fetchRemoteIsCanSendIntelligece(
            matchId: String,
            sportsType: String
    ): Flowable<MyResult<StatusBean>> {
        val base = TTApp.getApp().initEntity.app.base
        val url = base
                .setBaseURL(TTApp.getApp().initEntity.app.urls.info_publish_able)

        val query = hashMapOf<String, Any>()
        query["matchId"] = matchId
        // userId is only sent when a user id is known
        SPUtils.getInstance().uid?.let { query["userId"] = it }
        // For a known user, the query holds matchId, userId and sport before signing.
        query["sport"] = sportsType

        val parameter = ApiSign.signed_params(query) as HashMap<String, Any>

        return serviceManager.commonService
                .requestNewCommonRequest(url, parameter, base)
                .remoteSubscribe()
                .newCastToMyresult<StatusBean>()
    }

    /**
     * Calls requestSingleMatch with matchId as serMatch and sportsType as type, then applies
     * remoteSubscribe without wrapping the result, so the caller does the MyResult conversion.
     */
    private fun fetchRemoteDataInternal(
            matchId: String,
            sportsType: String
    ): Flowable<MatchResponseBean> {
        return serverManager
                .matchService
                .requestSingleMatch(serMatch = matchId, type = sportsType)
                .remoteSubscribe()
    }
}
