/*
 * Builds the interceptor bound under HTTP_CLIENT_MODULE_INTERCEPTOR_MY_LOG_TAG;
 * OkHttpClientCreator adds it last of the three.
 */
package com.dalnebex.sample.di

import com.velvoto.titan.utils.LogUtils
import okhttp3.Interceptor
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Logs the body of each answer (at most 64 KB of it), leaving the body for the caller.
 */
internal object BodyLogInterceptorCreator : ((NoArgSimpleBindingKodein<*>) -> Interceptor) {

    override fun invoke(kodeinAware: NoArgSimpleBindingKodein<*>): Interceptor {
        return Interceptor { chain ->
            val response = chain.proceed(chain.request())
            // peekBody copies up to 65536 bytes into a separate buffer, so the response below can
            // still be read in full by the caller.
            LogUtils.logE("http", "${chain.request().url()} : ${response.peekBody(64 * 1024L).string()}")
            response
        }
    }
}
