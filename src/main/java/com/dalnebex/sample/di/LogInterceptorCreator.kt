/*
 * Builds the interceptor bound under HTTP_CLIENT_MODULE_INTERCEPTOR_LOG_TAG. OkHttpClientCreator
 * adds it after the common-head one, so it logs the url as rewritten.
 */
package com.dalnebex.sample.di

import com.velvoto.titan.utils.LogUtils
import okhttp3.Interceptor
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Logs each request's method and url, and the answer's code and time taken.
 */
internal object LogInterceptorCreator : ((NoArgSimpleBindingKodein<*>) -> Interceptor) {

    override fun invoke(kodeinAware: NoArgSimpleBindingKodein<*>): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()
            // Wall-clock time taken before proceed, so the duration covers the rest of the chain
            // and the network: a start of 1000 and an end of 1250 log (250ms).
            val start = System.currentTimeMillis()
            LogUtils.logE("http", "--> ${request.method()} ${request.url()}")
            // If proceed throws, the closing line is not logged and the exception passes on.
            val response = chain.proceed(request)
            LogUtils.logE("http", "<-- ${response.code()} ${request.url()} (${System.currentTimeMillis() - start}ms)")
            response
        }
    }
}
