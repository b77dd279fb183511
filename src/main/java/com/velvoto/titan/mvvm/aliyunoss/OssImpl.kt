/*
 * Builds an OSS client from the temporary STS credentials in an OssTokenEntity and wraps it in an
 * OssService for uploads. The endpoint and bucket come from the app's init entity rather than from
 * the token entity. The companion passes the constructor reference to SingletonHolderSingleArg.
 */
package com.velvoto.titan.mvvm.aliyunoss

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.dalnebex.rhine.util.SingletonHolderSingleArg
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.entity.OssTokenEntity

class OssImpl(val entity: OssTokenEntity) {
    val myService : OssService

    init {
        val ak = entity.access_key
        val sk = entity.access_secret
        val token = entity.token

        var credential_provider: OSSCredentialProvider = OSSStsTokenCredentialProvider(ak, sk, token)
        val conf = ClientConfiguration()
        // Timeouts are given in milliseconds, so 15 * 1000 is 15 seconds.
        conf.connectionTimeout = 15 * 1000 // 连接超时
        conf.socketTimeout = 15 * 1000 // socket超时
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        // A failed request is retried at most 2 more times.
        conf.maxErrorRetry = 2 // 失败后最大重试次数

        val ossClient = OSSClient(TTApp.c(), TTApp.getApp().initEntity?.other?.access_endpoint, credential_provider, conf)
        OSSLog.enableLog()
        this.myService = OssService(ossClient, TTApp.getApp().initEntity?.other?.access_bucket)
    }

    companion object:SingletonHolderSingleArg<OssImpl,OssTokenEntity>(::OssImpl)
}
