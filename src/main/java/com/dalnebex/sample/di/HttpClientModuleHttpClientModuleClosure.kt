package com.dalnebex.sample.di

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * Builder callback that registers the HTTP client bindings; it runs once per Kodein.Builder it is
 * handed, adding seven bindings in order.
 */
internal object HttpClientModuleHttpClientModuleClosure : (Kodein.Builder) -> Unit {

    override fun invoke(builder: Kodein.Builder) {

        builder.bind<Any>() with builder.provider(HttpClientModuleHttpClientModuleClosure1x1)

        builder.bind<Any>() with builder.provider(HttpClientModuleHttpClientModuleClosure1x2)

        builder.bind<Any>() with builder.singleton(creator = HttpClientModuleHttpClientModuleClosure1x3)

        // The three interceptor singletons are all bound as Any, so only these tag strings keep
        // them apart; a lookup must use the exact tag.
        builder.bind<Any>(tag = "http_client_module_interceptor_log_tag") with builder.singleton(creator = HttpClientModuleHttpClientModuleClosure1x4)

        builder.bind<Any>(tag = "http_client_module_interceptor_commonhead_tag") with builder.singleton(creator = HttpClientModuleHttpClientModuleClosure1x5)

        builder.bind<Any>(tag = "http_client_module_interceptor_my_log_tag") with builder.singleton(creator = HttpClientModuleHttpClientModuleClosure1x6)

        // A second untagged Any binding; Kodein rejects a duplicate untagged binding of the same
        // type unless overriding is allowed.
        builder.bind<Any>() with builder.singleton(creator = HttpClientModuleHttpClientModuleClosure1x7)
    }
}
