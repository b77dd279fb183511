/*
 * Registers the purchased-intelligence ViewModel, its repository and the remote and local sources
 * in one Kodein module, each as a singleton tied to a Fragment's lifecycle scope. Resolving the
 * ViewModel pulls in the repository, which in turn pulls in both sources; the common repository
 * comes from the imported common module.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import androidx.fragment.app.Fragment
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonFragmentKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * <pre>
 *     desc   : 我的已购-情报-Module
 * </pre>
 */
private const val MINEINETLLIGENCEOWN_MODULE_TAG = "MINEINETLLIGENCEOWN_MODULE_TAG"

val mineinetlligenceownKodeinModule = Kodein.Module(MINEINETLLIGENCEOWN_MODULE_TAG) {

    import(intelligenceCommonFragmentKodein)

    // Scoped to the Fragment, so each Fragment gets its own instance, which is dropped when that
    // Fragment's lifecycle ends.
    bind<MineInetlligenceOwnViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {

        // context is the scoped Fragment, and instance() resolves both repositories by their
        // parameter types.
        MineInetlligenceOwnViewModel.instance(
            fragment = context,
            repo = instance(),
            commonRepo = instance()
        )
    }

    bind<MineInetlligenceOwnDataSourceRepository>() with scoped<Fragment>(AndroidLifecycleScope).singleton {

        MineInetlligenceOwnDataSourceRepository(
            remoteDataSource = instance<IMineInetlligenceOwnRemoteDataSource>(),
            localDataSource = instance<IMineInetlligenceOwnLocalDataSource>()
        )
    }

    bind<IMineInetlligenceOwnRemoteDataSource>() with scoped<Fragment>(AndroidLifecycleScope).singleton {

        MineInetlligenceOwnRemoteDataSource()
    }

    bind<IMineInetlligenceOwnLocalDataSource>() with scoped<Fragment>(AndroidLifecycleScope).singleton {

        MineInetlligenceOwnLocalDataSource()
    }
}
