/*
 * Supplies the factory the OldService singleton binding calls to make its proxy from the bound
 * Retrofit.
 */
package com.velvoto.titan.mvvm.di

import com.velvoto.titan.mvvm.http.service.OldService
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import retrofit2.Retrofit

/**
 * Builds OldService from the container's Retrofit, so resolution fails when no Retrofit binding is
 * present.
 */
internal object OldServiceCreator : ((NoArgSimpleBindingKodein<*>) -> OldService) {

    /**
     * Runs once per container, on first retrieval, because the binding is a singleton.
     */
    override fun invoke(kodeinAware: NoArgSimpleBindingKodein<*>): OldService {
        // Uses the same shared Retrofit as the other services, so URLs resolve against its base
        // URL.
        return kodeinAware.instance<Retrofit>().create(OldService::class.java)
    }

}
