/*
 * Kodein module that wires the watch screen by importing the shared intelligence fragment bindings
 * and adding its own. It binds the repository, both data sources and the view model factory. Each
 * is scoped to an Android lifecycle owner, so every owner gets one shared instance.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonFragmentKodein

import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

internal val mineintelligencewatchKodeinModule = Kodein.Module {
    import(intelligenceCommonFragmentKodein)

    // The two constructor arguments are resolved by type from this container, including the
    // imported module.
    bind<MIneIntelligenceWatchDataSourceRepository>() with scoped(AndroidLifecycleScope).singleton {
        MIneIntelligenceWatchDataSourceRepository(instance(), instance())
    }

    // The local source below follows the same rule: one per lifecycle owner, built from one
    // injected dependency.
    bind<IMIneIntelligenceWatchRemoteDataSource>() with scoped(AndroidLifecycleScope).singleton {
        MIneIntelligenceWatchRemoteDataSource(instance())
    }

    bind<IMIneIntelligenceWatchLocalDataSource>() with scoped(AndroidLifecycleScope).singleton {
        MIneIntelligenceWatchLocalDataSource(instance())
    }

    // The second instance is resolved as IntelligenceCommonSourceRepository, inferred from the
    // factory's constructor.
    bind<MIneIntelligenceWatchViewModelFactory>() with scoped(AndroidLifecycleScope).singleton {
        MIneIntelligenceWatchViewModelFactory(
            instance<MIneIntelligenceWatchDataSourceRepository>(),
            instance()
        )
    }
}
