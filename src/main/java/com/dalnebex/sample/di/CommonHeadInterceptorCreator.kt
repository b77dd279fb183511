/*
 * Builds the interceptor bound under HTTP_CLIENT_MODULE_INTERCEPTOR_COMMONHEAD_TAG.
 * OkHttpClientCreator adds it first, so it rewrites each request before the logging interceptors
 * see it. The user's values are read from SPUtils on every request, so a change of login applies
 * to the next call without rebuilding the client.
 */
package com.dalnebex.sample.di

import com.velvoto.titan.activity.AdActivity
import com.velvoto.titan.mvvm.http.service.BASE_URL_HEADER
import com.velvoto.titan.utils.SPUtils
import okhttp3.HttpUrl
import okhttp3.Interceptor
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import retrofit2.Retrofit

/**
 * The common-head interceptor: a service call passes the path as its url and the host (the init
 * config's base) in the BASE_URL_HEADER header. A path that Retrofit resolved against its own base
 * url is moved onto that host, so the request goes to base + path; a full url is left as it is.
 * The header itself is not sent. Every request carries the common heads: the signed-in user's id
 * and access token.
 */
internal object CommonHeadInterceptorCreator : ((NoArgSimpleBindingKodein<*>) -> Interceptor) {

    override fun invoke(kodeinAware: NoArgSimpleBindingKodein<*>): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()
            // Null means the call came without the host header; such a request keeps its url and
            // only gets the common heads.
            val base = request.header(BASE_URL_HEADER)
            // the common heads, as the app's direct calls (NetworkUtils.get) send them: who is asking
            val heads = request.newBuilder()
                .header("USER_ID", SPUtils.getInstance().uid ?: "")
                .header("access_token", SPUtils.getInstance()._access_token ?: "")
            if (base == null) {
                chain.proceed(heads.build())
            } else {
                // Removing the header from the same builder keeps the common heads set above.
                val builder = heads.removeHeader(BASE_URL_HEADER)
                // Retrofit's base url is the root of AdActivity.initUrl
                // (RetrofitCreator), so a path it resolved stands right
                // after that root.
                val root = HttpUrl.get(AdActivity.initUrl).resolve("/").toString()
                val url = request.url().toString()
                // With root R and a request url of R + "api/list", a header "H/" is trimmed to "H"
                // and gives H + "/api/list". A url on another host fails startsWith and is sent
                // unchanged, as is any request with an empty header.
                if (base.isNotEmpty() && url.startsWith(root)) {
                    // If the joined string is not a valid http(s) url, parse returns null and the
                    // request keeps its first url.
                    HttpUrl.parse(base.trimEnd('/') + "/" + url.substring(root.length))?.let { builder.url(it) }
                }
                // The rebuilt request is always sent, so the header is dropped even when the url
                // was not rewritten.
                chain.proceed(builder.build())
            }
        }
    }
}
