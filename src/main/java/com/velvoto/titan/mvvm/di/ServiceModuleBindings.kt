/*
 * Registers the five services and the ServiceManager built from them, each with its creator object
 * from this package.
 */
package com.velvoto.titan.mvvm.di

import com.velvoto.titan.mvvm.http.service.CommonService
import com.velvoto.titan.mvvm.http.service.IntelligenceService
import com.velvoto.titan.mvvm.http.service.MatchService
import com.velvoto.titan.mvvm.http.service.OldService
import com.velvoto.titan.mvvm.http.service.PdfTextService
import com.velvoto.titan.mvvm.http.service.ServiceManager
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton

/**
 * Applied to a Kodein.Builder, this registers each service as a singleton, so every retrieval
 * within one Kodein container returns the same instance, created lazily on first use.
 */
internal object ServiceModuleBindings : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        builder.run {
            // The order of these lines does not set the order of creation. Singletons are built
            // when first requested, so ServiceManager's creator pulls in the services it needs on
            // demand.
            bind<MatchService>() with singleton(creator = MatchServiceCreator)

            bind<IntelligenceService>() with singleton(creator = IntelligenceServiceCreator)

            bind<CommonService>() with singleton(creator = CommonServiceCreator)

            bind<PdfTextService>() with singleton(creator = PdfTextServiceCreator)

            bind<OldService>() with singleton(creator = OldServiceCreator)

            // ServiceManager is registered last but may be requested first. Its creator resolves
            // its arguments from the finished container, not from the lines above it.
            bind<ServiceManager>() with singleton(creator = ServiceManagerCreator)
        }
    }
}
