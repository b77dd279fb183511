/*
 * Declares the Kodein module for the HTTP stack: fresh builders on each lookup, and singleton
 * interceptors, OkHttpClient and Retrofit that the creator objects build from one another by type
 * and tag. Resolving Retrofit pulls in OkHttpClient, which in turn pulls in a builder and the
 * three tagged interceptors.
 */
package com.dalnebex.sample.di

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton
import retrofit2.Retrofit

private const val HTTP_CLIENT_MODULE_TAG = "HttpClientModule"
/**
 * These tags are all that tells the three Interceptor bindings apart; a lookup with any other tag
 * fails.
 */
const val HTTP_CLIENT_MODULE_INTERCEPTOR_LOG_TAG = "http_client_module_interceptor_log_tag"
const val HTTP_CLIENT_MODULE_INTERCEPTOR_COMMONHEAD_TAG = "http_client_module_interceptor_commonhead_tag"
const val HTTP_CLIENT_MODULE_INTERCEPTOR_MY_LOG_TAG = "http_client_module_interceptor_my_log_tag"

val httpClientModule = Kodein.Module(name = HTTP_CLIENT_MODULE_TAG) {

    // A provider rather than a singleton: every lookup gets a new builder, so the settings one
    // creator makes are never seen by another.
    bind<Retrofit.Builder>() with provider(RetrofitBuilderCreator)

    bind<OkHttpClient.Builder>() with provider(OkHttpClientBuilderCreator)

    // One Retrofit and one OkHttpClient per container, built on first use.
    bind<Retrofit>() with singleton(creator = RetrofitCreator)

    bind<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_LOG_TAG) with singleton(creator = LogInterceptorCreator)

    bind<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_COMMONHEAD_TAG) with singleton(creator = CommonHeadInterceptorCreator)

    bind<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_MY_LOG_TAG) with singleton(creator = BodyLogInterceptorCreator)

    bind<OkHttpClient>() with singleton(creator = OkHttpClientCreator)
}
