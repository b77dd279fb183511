/*
 * Supplies the factory that the CommonService singleton binding calls, turning the bound Retrofit
 * into a service proxy.
 */
package com.velvoto.titan.mvvm.di

import com.velvoto.titan.mvvm.http.service.CommonService
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import retrofit2.Retrofit

/**
 * Builds CommonService from the container's Retrofit, so resolution fails when no Retrofit binding
 * is present.
 */
internal object CommonServiceCreator : ((NoArgSimpleBindingKodein<*>) -> CommonService) {

    /**
     * Runs only on the first retrieval in a container, because the binding is a singleton. Later
     * retrievals reuse the result.
     */
    override fun invoke(kodeinAware: NoArgSimpleBindingKodein<*>): CommonService {
        // Retrofit's create throws if the interface is not a valid service interface.
        return kodeinAware.instance<Retrofit>().create(CommonService::class.java)
    }

}
