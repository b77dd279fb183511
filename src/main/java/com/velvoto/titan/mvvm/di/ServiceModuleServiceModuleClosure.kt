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
internal object ServiceModuleServiceModuleClosure : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        builder.run {
            bind<MatchService>() with singleton(creator = ServiceModuleServiceModuleClosure1x1)

            bind<IntelligenceService>() with singleton(creator = ServiceModuleServiceModuleClosure1x2)

            bind<CommonService>() with singleton(creator = ServiceModuleServiceModuleClosure1x3)

            bind<PdfTextService>() with singleton(creator = ServiceModuleServiceModuleClosure1x4)

            bind<OldService>() with singleton(creator = ServiceModuleServiceModuleClosure1x5)

            bind<ServiceManager>() with singleton(creator = ServiceModuleServiceModuleClosure1x6)
        }
    }
}
