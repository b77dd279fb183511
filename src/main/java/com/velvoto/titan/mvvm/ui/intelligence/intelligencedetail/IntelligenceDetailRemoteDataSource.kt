/*
 * Fetches an intelligence item's detail, its recommendations and a purchase status from the
 * server, each as a Flowable of MyResult. Every call reads the base URL and an endpoint path from
 * TTApp's init entity, builds parameters through signedParams with the stored user id, and sends
 * them via the common service. The response body is parsed with Gson into the target bean and
 * wrapped as a success. Errors are turned into a MyResult by onErrorReturn, and results are
 * observed on RxSchedulers.ui.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import com.dalnebex.rhine.util.RxSchedulers
import com.ttj.android.ApiSign
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.IntelligenceDetailBean
import com.velvoto.titan.mvvm.entity.IntelligenceRecommentBean
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.newCastToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.BaseRemoteDataSource
import com.velvoto.titan.mvvm.http.setBaseURL
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.mvvm.util.GsonUtils
import com.velvoto.titan.utils.SPUtils

import io.reactivex.Flowable

class IntelligenceDetailRemoteDataSource constructor(serviceManager: ServiceManager) : BaseRemoteDataSource(serviceManager) {
    /**
     * Sends the user id under myUserId, whereas the other two calls use userId, and passes infoId
     * under the key exceptInfoId.
     */
    fun fetchRec(matchId: String, infoId: String): Flowable<MyResult<IntelligenceRecommentBean>> {
        val base = TTApp.getApp().initEntity.app.base
        return serviceManager.commonService
                .requestNewCommonRequest(setBaseURL(base, TTApp.getApp().initEntity.app.urls.info_suggest),
                        signedParams("myUserId" to SPUtils.getInstance().uid, "matchId" to matchId, "exceptInfoId" to infoId), base)
                .remoteSubscribe()
                .map {
                    // A Gson parse exception thrown inside this map also reaches onErrorReturn
                    // below, so the subscriber gets a MyResult rather than an error.
                    MyResult.success(
                            GsonUtils.INSTANCE.fromJson(it.string(),
                                    IntelligenceRecommentBean::class.java))
                }
                .onErrorReturn(newCastToMyresult())
                .observeOn(RxSchedulers.ui)
    }

    /**
     * infoId is an Int here and goes into the map boxed as Any, unlike the String ids in fetchRec.
     */
    fun fetchRemoteData(infoId: Int): Flowable<MyResult<IntelligenceDetailBean>> {
        val base = TTApp.getApp().initEntity.app.base
        return serviceManager.commonService
                .requestNewCommonRequest(setBaseURL(base, TTApp.getApp().initEntity.app.urls.info_one),
                        signedParams("userId" to SPUtils.getInstance().uid, "infoId" to infoId), base)
                .remoteSubscribe()
                .map {
                    MyResult.success(
                            GsonUtils.INSTANCE.fromJson(it.string(),
                                    IntelligenceDetailBean::class.java))
                }
                .onErrorReturn(newCastToMyresult())
                .observeOn(RxSchedulers.ui)
    }

    /**
     * Same chain as fetchRemoteData, but it targets the info_buy path and parses a StatusBean.
     */
    fun buyIntelligenceForRemote(infoId: Int): Flowable<MyResult<StatusBean>> {
        val base = TTApp.getApp().initEntity.app.base
        return serviceManager.commonService
                .requestNewCommonRequest(setBaseURL(base, TTApp.getApp().initEntity.app.urls.info_buy),
                        signedParams("userId" to SPUtils.getInstance().uid, "infoId" to infoId), base)
                .remoteSubscribe()
                .map {
                    MyResult.success(
                            GsonUtils.INSTANCE.fromJson(it.string(),
                                    StatusBean::class.java))
                }
                .onErrorReturn(newCastToMyresult())
                .observeOn(RxSchedulers.ui)

    }

    // Drops null values and signs the request parameters
    @Suppress("UNCHECKED_CAST")
    private fun signedParams(vararg params: Pair<String, Any?>): HashMap<String, Any> {
        // For example, signedParams("userId" to null, "infoId" to 5) leaves only infoId=5 before
        // signing, so a missing uid omits the key entirely.
        val map = HashMap<String, Any>()
        for ((key, value) in params) {
            if (value != null) {
                map[key] = value
            }
        }
        // At runtime only the HashMap type is checked, not its String and Any type arguments,
        // which is what the suppression covers.
        return ApiSign.signed_params(map) as HashMap<String, Any>
    }

}
