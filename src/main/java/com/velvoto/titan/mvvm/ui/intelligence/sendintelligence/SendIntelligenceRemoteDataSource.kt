/*
 * Sends three signed requests to the server: uploading intelligence fields, fetching a file token,
 * and fetching match play options. Each method takes the same path. It reads the endpoint and
 * common base parameters from the app's init entity and builds a key/value map, leaving out null
 * values. It signs that map with ApiSign, sends it through the common service, and parses the raw
 * body with Gson into MyResult.success. Any stream error becomes a MyResult through
 * newCastToMyresult, and results are observed on the UI scheduler.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import com.dalnebex.rhine.util.RxSchedulers
import com.ttj.android.ApiSign
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.MatchPlayBean
import com.velvoto.titan.mvvm.entity.OssTokenBean
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.newCastToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.BaseRemoteDataSource
import com.velvoto.titan.mvvm.http.setBaseURL
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.mvvm.util.GsonUtils
import com.velvoto.titan.utils.SPUtils
import io.reactivex.Flowable

/**
 * Each method reads the init config and stored uid at call time, so a change to either shows up on
 * the next request.
 */
class SendIntelligenceRemoteDataSource(private val serverManager: ServiceManager) : BaseRemoteDataSource(serverManager) {
    /**
     * @param title 情报标题
     * @param content 情报内容
     * @param intro 赛事简介
     * @param imgs 展示图片
     * @param betType 玩法类型
     * @param betPlayType 玩法子类
     * @param loseRefund 失败全退
     */
    fun uploadIntelligenceToRemote(
            infoType: String,
            amount:String?=null,
            matchType: String,
            matchId: String,
            title: String,
            content: String,
            intro: String?=null,
            imgs: HashMap<String, String>,
            betType: List<String>,
            betPlayType: String,
            loseRefund:Boolean=false
            ): Flowable<MyResult<StatusBean>> {
        // The endpoint URL and the common base parameters come from the app-wide init entity,
        // which must be loaded before any call here.
        val initEntity = TTApp.getApp().initEntity
        val servers = initEntity.app
        val commonParamsMap = servers.base
        val url = servers.urls.info_publish
        // Keys sit at even indices and each value at the next odd index, so a new field means
        // appending its key and then its value.
        val paramsMap = arrayOf<Any?>(
                "infoType", infoType,
                "amount", amount,
                "matchType", matchType,
                "title", title,
                "userId", SPUtils.getInstance().uid,
                "matchId", matchId,
                "content", content,
                "intro", intro,
                "betTypes", betType,
                "betPlayType", betPlayType,
                "loseRefund", loseRefund
                )

        // 键值交替排列，值为 null 的参数不上传
        val commonParams: HashMap<String, Any> = HashMap()
        // Holds the latest key so the following odd-index value is stored under it.
        var key = ""
        for (i in paramsMap.indices) {
            if (i % 2 == 0) {
                key = paramsMap[i].toString()
            } else {
                // Null values are skipped. With amount = null the map gets no amount key, while
                // loseRefund = false is still sent as false.
                paramsMap[i]?.let { commonParams[key] = it }
            }
        }
        // Image entries are added after the loop, so an image key equal to a field name such as
        // title replaces that field's value.
        commonParams.putAll(imgs)
        // Signing runs over the finished map, so a field must be added before this line to be
        // covered by the signature.
        val params = ApiSign.signed_params(commonParams) as HashMap<String, Any>
        return remoteSubscribe(serviceManager.commonService.requestNewCommonRequest(
                commonParamsMap.setBaseURL(url), params, commonParamsMap)


        ).map {
            // The body is read fully into a string and then parsed; a parse failure here also
            // reaches onErrorReturn.
            val stringJson = it.string()
            MyResult.success(GsonUtils.INSTANCE.fromJson(stringJson, StatusBean::class.java))
        }.onErrorReturn(newCastToMyresult())
                .observeOn(RxSchedulers.ui)
    }

    /**
     * 获取文件的阿里token
     */
    fun fetchRemoteTokenData(): Flowable<MyResult<OssTokenBean>> {
        val initEntity = TTApp.getApp().initEntity
        val servers = initEntity.app
        val commonParamsMap = servers.base
        val url = servers.urls.token_get

        // Only the stored uid is sent, and if it is null the map gets no userId entry.
        val paramsMap = arrayOf<Any?>("userId", SPUtils.getInstance().uid)

        // 键值交替排列，值为 null 的参数不上传
        val commonParams: HashMap<String, Any> = HashMap()
        var key = ""
        for (i in paramsMap.indices) {
            if (i % 2 == 0) {
                key = paramsMap[i].toString()
            } else {
                paramsMap[i]?.let { commonParams[key] = it }
            }
        }

        val params = ApiSign.signed_params(commonParams) as HashMap<String, Any>

        return remoteSubscribe(serviceManager.commonService.requestNewCommonRequest(
                commonParamsMap.setBaseURL(url), params, commonParamsMap)


        ).map {
            val stringJson = it.string()
            MyResult.success(GsonUtils.INSTANCE.fromJson(stringJson, OssTokenBean::class.java))
        }.onErrorReturn(newCastToMyresult())
                .observeOn(RxSchedulers.ui)
    }

    /**
     * 获取比赛玩法选项
     */
    fun fetchRemoteBetData(matchId: String,sport:String): Flowable<MyResult<MatchPlayBean>> {
        val initEntity = TTApp.getApp().initEntity
        val servers = initEntity.app
        val commonParamsMap = servers.base
        val url = servers.urls.info_match_bet_options

        // Both arguments are non-null Strings, so both keys are always sent.
        val paramsMap = arrayOf<Any?>("matchId", matchId, "sport", sport)

        // 键值交替排列，值为 null 的参数不上传
        val commonParams: HashMap<String, Any> = HashMap()
        var key = ""
        for (i in paramsMap.indices) {
            if (i % 2 == 0) {
                key = paramsMap[i].toString()
            } else {
                paramsMap[i]?.let { commonParams[key] = it }
            }
        }

        val params = ApiSign.signed_params(commonParams) as HashMap<String, Any>

        return remoteSubscribe(serviceManager.commonService.requestNewCommonRequest(
                commonParamsMap.setBaseURL(url), params, commonParamsMap)


        ).map {
            val stringJson = it.string()
            MyResult.success(GsonUtils.INSTANCE.fromJson(stringJson, MatchPlayBean::class.java))
        }.onErrorReturn(newCastToMyresult())
                .observeOn(RxSchedulers.ui)
    }

}
