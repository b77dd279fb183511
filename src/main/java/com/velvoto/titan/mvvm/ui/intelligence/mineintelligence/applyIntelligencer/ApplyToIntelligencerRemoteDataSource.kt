/*
 * Builds the form parameters for two remote calls, the intelligencer application and its SMS
 * verification code, and sends each through the shared common service. The base address and
 * endpoint path are read from the app's init entity on every call. Parameters are laid out as a
 * flat key/value array, null values are dropped, and the rest are signed by ApiSign. The response
 * stream is then passed through remoteSubscribe and mapped to MyResult<StatusBean>.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer

import com.ttj.android.ApiSign
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.newCastToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.BaseRemoteDataSource
import com.velvoto.titan.mvvm.http.setBaseURL
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.utils.SPUtils

import io.reactivex.Flowable

class ApplyToIntelligencerRemoteDataSource(serviceManager: ServiceManager) : BaseRemoteDataSource(serviceManager) {

    fun applyToIntelligencerInternal(realName: String, idCardNo: String, payAccount: String, phoneNumber: String, smsCode: String, info: String? = null): Flowable<MyResult<StatusBean>> {
        val base = TTApp.getApp().initEntity.app.base
        val url = TTApp.getApp().initEntity.app.urls.info_apply
        // The user id is read from SPUtils each time this method runs, not stored in the instance.
        val arrays = arrayOf<Any?>("userId", SPUtils.getInstance().uid, "realName", realName, "idCardNo", idCardNo,
                "alipayAccount", payAccount, "phoneNumber", phoneNumber, "verifyCode", smsCode, "info", info)
        // Even entries are keys, odd entries their values; null values are left out
        val params = HashMap<String, Any>()
        // key holds the name from the last even index for the value that follows it; a null value
        // is skipped and its key is replaced at the next even index. For example, with info null
        // the map gets six entries and no "info".
        var key = ""
        for (i in arrays.indices) {
            if (i % 2 == 0) {
                key = arrays[i].toString()
            } else if (arrays[i] != null) {
                params[key] = arrays[i]!!
            }
        }
        // Signing runs after nulls are removed, so the signature covers only the keys that are
        // actually sent.
        val signedParams = ApiSign.signed_params(params) as HashMap<String, Any>
        // base is used both to build the full URL and as the separate third argument.
        return serviceManager.commonService.requestNewCommonRequest(setBaseURL(base, url), signedParams, base)
                .remoteSubscribe()
                .newCastToMyresult<StatusBean>()
    }

    fun sendSMSCode(phone: String): Flowable<MyResult<StatusBean>> {
        val base = TTApp.getApp().initEntity.app.base
        val url = TTApp.getApp().initEntity.app.urls.info_apply_sms_code
        // A single pair, so the map ends up with just "phone".
        val arrays = arrayOf<Any?>("phone", phone)
        // Even entries are keys, odd entries their values; null values are left out
        val params = HashMap<String, Any>()
        var key = ""
        for (i in arrays.indices) {
            if (i % 2 == 0) {
                key = arrays[i].toString()
            } else if (arrays[i] != null) {
                params[key] = arrays[i]!!
            }
        }
        val signedParams = ApiSign.signed_params(params) as HashMap<String, Any>
        return serviceManager.commonService.requestNewCommonRequest(setBaseURL(base, url), signedParams, base)
                .remoteSubscribe()
                .newCastToMyresult<StatusBean>()
    }

}
