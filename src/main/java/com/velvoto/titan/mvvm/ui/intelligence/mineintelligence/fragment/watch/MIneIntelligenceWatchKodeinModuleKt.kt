package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import androidx.fragment.app.Fragment
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton
import org.kodein.di.generic.with

/**
 * Tag passed as the module name; Kodein rejects importing two modules with the same name.
 */
private const val MINEINTELLIGENCEWATCH_MODULE_TAG = "MINEINTELLIGENCEWATCH_MODULE_TAG"

val mineintelligencewatchKodeinModule = Kodein.Module(MINEINTELLIGENCEWATCH_MODULE_TAG) {
    // Scoped to the Fragment context, so each Fragment gets its own ViewModel instance, shared by
    // every retrieval made with that Fragment as context. A different Fragment gets a separate
    // one.
    bind<MIneIntelligenceWatchViewModel>() with scoped<Fragment>().singleton {
        MIneIntelligenceWatchViewModel.instance(context=context,mineIntelligenceWatchSourceRepository =
        instance(),mineIntelligenceWatchCommonSourceRepository = instance())
    }
    bind<MIneIntelligenceWatchDataSourceRepository>() with scoped<Fragment>().singleton {
        // The two constructor arguments are filled by type from this module's bindings, which
        // makes positional order safe only while their types differ.
        MIneIntelligenceWatchDataSourceRepository(instance(),instance())
    }
    bind<MIneIntelligenceWatchLocalDataSource>() with scoped<Fragment>().singleton {
        MIneIntelligenceWatchLocalDataSource(mDataBase = instance())
    }
    bind<MIneIntelligenceWatchRemoteDataSource>() with scoped<Fragment>().singleton {
        MIneIntelligenceWatchRemoteDataSource(serviceManager = instance())
    }
}
