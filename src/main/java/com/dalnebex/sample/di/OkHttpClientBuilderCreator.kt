/*
 * Creates the OkHttpClient.Builder that OkHttpClientCreator configures; because the binding is a
 * provider, no two lookups share a builder.
 */
package com.dalnebex.sample.di

import okhttp3.OkHttpClient
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * A fresh OkHttpClient.Builder on every request of the binding.
 */
internal object OkHttpClientBuilderCreator : ((NoArgSimpleBindingKodein<*>) -> OkHttpClient.Builder) {

    override fun invoke(kodeinAware: NoArgSimpleBindingKodein<*>): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }
}
