/*
 * Registers the HTTP stack in a Kodein builder when this object is invoked as a function. Retrofit
 * and OkHttpClient builders come from providers, so each lookup gets a fresh one. Retrofit,
 * OkHttpClient and three tagged interceptors are singletons, each made by its creator on first
 * retrieval and then shared.
 */
package com.dalnebex.sample.di

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton
import retrofit2.Retrofit

internal object HttpClientModuleBindings : (Kodein.Builder) -> Unit {

    override fun invoke(builder: Kodein.Builder) {

        // A provider runs its creator on every retrieval, so one caller's settings on a builder
        // never reach another caller.
        builder.bind<Retrofit.Builder>() with builder.provider(RetrofitBuilderCreator)

        builder.bind<OkHttpClient.Builder>() with builder.provider(OkHttpClientBuilderCreator)

        builder.bind<Retrofit>() with builder.singleton(creator = RetrofitCreator)

        // The three interceptor singletons are all bound as Interceptor, so only these tag strings
        // keep them apart; a lookup must use the exact tag.
        builder.bind<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_LOG_TAG) with builder.singleton(creator = LogInterceptorCreator)

        builder.bind<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_COMMONHEAD_TAG) with builder.singleton(creator = CommonHeadInterceptorCreator)

        builder.bind<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_MY_LOG_TAG) with builder.singleton(creator = BodyLogInterceptorCreator)

        // As with Retrofit, the client is built once, lazily, and every later lookup gets that
        // same instance.
        builder.bind<OkHttpClient>() with builder.singleton(creator = OkHttpClientCreator)
    }
}
