/*
 * Supplies the factory the PdfTextService singleton binding calls to turn the bound Retrofit into
 * a service proxy.
 */
package com.velvoto.titan.mvvm.di

import com.velvoto.titan.mvvm.http.service.PdfTextService
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import retrofit2.Retrofit

/**
 * Builds PdfTextService from the container's Retrofit, so resolution fails when no Retrofit
 * binding is present.
 */
internal object PdfTextServiceCreator : ((NoArgSimpleBindingKodein<*>) -> PdfTextService) {

    /**
     * Runs once per container, on the first request for PdfTextService. Later requests reuse that
     * proxy.
     */
    override fun invoke(kodeinAware: NoArgSimpleBindingKodein<*>): PdfTextService {
        // Uses the same shared Retrofit as the other services, so URLs resolve against its base
        // URL.
        return kodeinAware.instance<Retrofit>().create(PdfTextService::class.java)
    }

}
