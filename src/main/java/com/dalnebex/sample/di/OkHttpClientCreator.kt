/*
 * Builds the singleton OkHttpClient from a fresh builder and the three tagged interceptors found
 * in the container. RetrofitCreator takes this client, so every Retrofit call runs through the
 * same chain.
 */
package com.dalnebex.sample.di

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import java.util.concurrent.TimeUnit

/**
 * The one OkHttpClient of the app: the common-head interceptor first, so both logs show the url
 * that is really requested.
 */
internal object OkHttpClientCreator : ((NoArgSimpleBindingKodein<*>) -> OkHttpClient) {

    override fun invoke(kodeinAware: NoArgSimpleBindingKodein<*>): OkHttpClient {
        // Application interceptors run in the order added (common heads, request log, body log),
        // and the answer comes back through them in reverse. The timeouts are 15 s to connect and
        // 20 s for each read or write.
        return kodeinAware.instance<OkHttpClient.Builder>()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(kodeinAware.instance<Interceptor>(HTTP_CLIENT_MODULE_INTERCEPTOR_COMMONHEAD_TAG))
            .addInterceptor(kodeinAware.instance<Interceptor>(HTTP_CLIENT_MODULE_INTERCEPTOR_LOG_TAG))
            .addInterceptor(kodeinAware.instance<Interceptor>(HTTP_CLIENT_MODULE_INTERCEPTOR_MY_LOG_TAG))
            .build()
    }
}
