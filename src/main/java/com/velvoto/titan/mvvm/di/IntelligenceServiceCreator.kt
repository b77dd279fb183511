/*
 * Supplies the factory for the IntelligenceService singleton, which asks the container for
 * Retrofit and builds the service proxy from it.
 */
package com.velvoto.titan.mvvm.di

import com.velvoto.titan.mvvm.http.service.IntelligenceService
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import retrofit2.Retrofit

/**
 * Builds IntelligenceService from the container's Retrofit, so resolution fails when no Retrofit
 * binding is present.
 */
internal object IntelligenceServiceCreator : ((NoArgSimpleBindingKodein<*>) -> IntelligenceService) {

    /**
     * Called once per container by the singleton binding, so the proxy is created once and then
     * shared.
     */
    override fun invoke(kodeinAware: NoArgSimpleBindingKodein<*>): IntelligenceService {
        // Every service here shares the one Retrofit instance, so they share its base URL and
        // client settings.
        return kodeinAware.instance<Retrofit>().create(IntelligenceService::class.java)
    }

}
