/*
 * Creates the Retrofit.Builder that RetrofitCreator configures; the binding is a provider, so each
 * lookup gets its own builder.
 */
package com.dalnebex.sample.di

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import retrofit2.Retrofit

/**
 * A fresh Retrofit.Builder on every request of the binding.
 */
internal object RetrofitBuilderCreator : ((NoArgSimpleBindingKodein<*>) -> Retrofit.Builder) {

    override fun invoke(kodeinAware: NoArgSimpleBindingKodein<*>): Retrofit.Builder {
        return Retrofit.Builder()
    }
}
