/*
 * Supplies the factory for the MatchService singleton binding, building the service from the
 * container's Retrofit.
 */
package com.velvoto.titan.mvvm.di

import com.velvoto.titan.mvvm.http.service.MatchService
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import retrofit2.Retrofit

/**
 * Builds MatchService from the Retrofit bound elsewhere in the container, so a Retrofit binding
 * must exist first.
 */
internal object MatchServiceCreator : ((NoArgSimpleBindingKodein<*>) -> MatchService) {

    /**
     * Invoked by the singleton binding on first retrieval only, so every later request in that
     * container gets the same proxy.
     */
    override fun invoke(kodeinAware: NoArgSimpleBindingKodein<*>): MatchService {
        // Retrofit creates a proxy implementing the interface's annotated methods, using that
        // Retrofit's base URL and converters.
        return kodeinAware.instance<Retrofit>().create(MatchService::class.java)
    }

}
