package com.velvoto.titan.mvvm.di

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
            bind<HomeService>() with singleton { HomeService() }

            bind<DataService>() with singleton { DataService() }

            bind<FindService>() with singleton { FindService() }

            bind<MatchService>() with singleton { MatchService() }

            bind<ODHRequestService>() with singleton { ODHRequestService() }

            bind<FGPlayerRequestService>() with singleton { FGPlayerRequestService() }
        }
    }
}
