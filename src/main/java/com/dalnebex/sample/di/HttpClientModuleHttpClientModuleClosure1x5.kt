package com.dalnebex.sample.di

import com.velvoto.titan.mvvm.http.service.BASE_URL_HEADER
import okhttp3.HttpUrl
import okhttp3.Interceptor
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import retrofit2.Retrofit

/**
 * The common-head interceptor: a service call passes the path as its url and the host (the init
 * config's base) in the BASE_URL_HEADER header. A path that Retrofit resolved against its own base
 * url is moved onto that host, so the request goes to base + path; a full url is left as it is.
 * The header itself is not sent.
 */
internal object HttpClientModuleHttpClientModuleClosure1x5 : ((NoArgSimpleBindingKodein<*>) -> Interceptor) {

    override fun invoke(kodeinAware: NoArgSimpleBindingKodein<*>): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()
            val base = request.header(BASE_URL_HEADER)
            if (base == null) {
                chain.proceed(request)
            } else {
                val builder = request.newBuilder().removeHeader(BASE_URL_HEADER)
                // Retrofit's base url is a root (HttpClientModuleHttpClientModuleClosure1x3), so a
                // path it resolved stands right after the request's own root.
                val root = request.url().resolve("/").toString()
                val url = request.url().toString()
                if (base.isNotEmpty() && url.startsWith(root)) {
                    HttpUrl.parse(base.trimEnd('/') + "/" + url.substring(root.length))?.let { builder.url(it) }
                }
                chain.proceed(builder.build())
            }
        }
    }
}
