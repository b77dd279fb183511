/*
 * Kodein module that builds the watch screen's view model, repository, local and remote data
 * sources and view-model factory, each created once per Fragment and kept for that Fragment's
 * lifecycle; constructor arguments are resolved by type from the bindings visible to this module.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import androidx.fragment.app.Fragment
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonFragmentKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val MINEINTELLIGENCEWATCH_MODULE_TAG = "MINEINTELLIGENCEWATCH_MODULE_TAG"

/**
 * Including intelligenceCommonFragmentKodein makes its bindings resolvable by the providers below.
 */
val mineintelligencewatchKodeinModule = Kodein.Module(MINEINTELLIGENCEWATCH_MODULE_TAG) {
    import(intelligenceCommonFragmentKodein)

    // Here context is the scoping Fragment, passed as fragment; repo and commonRepo are resolved
    // by their parameter types.
    bind<MIneIntelligenceWatchViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        MIneIntelligenceWatchViewModel.instance(fragment = context, repo =
        instance(), commonRepo = instance())
    }
    bind<MIneIntelligenceWatchDataSourceRepository>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        MIneIntelligenceWatchDataSourceRepository(instance(),instance())
    }
    bind<IMIneIntelligenceWatchLocalDataSource>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        MIneIntelligenceWatchLocalDataSource(db = instance())
    }
    bind<IMIneIntelligenceWatchRemoteDataSource>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        MIneIntelligenceWatchRemoteDataSource(serviceManager = instance())
    }
    bind<MIneIntelligenceWatchViewModelFactory>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        // The repository type is given explicitly, so the first argument resolves to the
        // repository binding above.
        MIneIntelligenceWatchViewModelFactory(
            instance<MIneIntelligenceWatchDataSourceRepository>(),
            instance()
        )
    }
}
