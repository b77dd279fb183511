/*
 * Registers on the builder it is given the same creators as httpClientModule, but with every
 * binding declared as Any. A lookup has to ask for Any, with the matching tag or none.
 */
package com.dalnebex.sample.di

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * Builder callback that registers the HTTP client bindings; it runs once per Kodein.Builder it is
 * handed, adding seven bindings in order.
 */
internal object HttpClientModuleBindings : (Kodein.Builder) -> Unit {

    /**
     * Each bind-with pair adds one binding. The creator objects are shared with httpClientModule,
     * but each container keeps its own singletons.
     */
    override fun invoke(builder: Kodein.Builder) {

        // A provider: RetrofitBuilderCreator runs again on each lookup.
        builder.bind<Any>() with builder.provider(RetrofitBuilderCreator)

        builder.bind<Any>() with builder.provider(OkHttpClientBuilderCreator)

        // A singleton: RetrofitCreator runs once, on the first lookup, and its result is kept for
        // the container's life.
        builder.bind<Any>() with builder.singleton(creator = RetrofitCreator)

        // The three interceptor singletons are all bound as Any, so only these tag strings keep
        // them apart; a lookup must use the exact tag.
        builder.bind<Any>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_LOG_TAG) with builder.singleton(creator = LogInterceptorCreator)

        builder.bind<Any>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_COMMONHEAD_TAG) with builder.singleton(creator = CommonHeadInterceptorCreator)

        builder.bind<Any>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_MY_LOG_TAG) with builder.singleton(creator = BodyLogInterceptorCreator)

        // A second untagged Any binding; Kodein rejects a duplicate untagged binding of the same
        // type unless overriding is allowed.
        builder.bind<Any>() with builder.singleton(creator = OkHttpClientCreator)
    }
}
