/*
 * Registers the match-intelligence classes with Kodein, so each one is built on first request and
 * resolved by type. The view model pulls in the repository, and the repository pulls in two more
 * instances.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence

import androidx.fragment.app.Fragment
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * The module name passed to Kodein.Module.
 */
private const val MATCHINTELLIGENCE_MODULE_TAG = "MATCHINTELLIGENCE_MODULE_TAG"

/**
 * The match-intelligence tab's chain: view model, repository and its two data sources, one of each
 * per fragment.
 */
val matchintelligenceKodeinModule = Kodein.Module(MATCHINTELLIGENCE_MODULE_TAG) {

    // context is the Fragment the scope is keyed on, and it is handed to the view model's instance
    // factory.
    bind<MatchIntelligenceViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        MatchIntelligenceViewModel.instance(fragment = context, repo = instance())
    }

    bind<MatchIntelligenceDataSourceRepository>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        // The two untyped instance() calls are resolved from the constructor's parameter types, so
        // each lookup follows the parameter it fills.
        MatchIntelligenceDataSourceRepository(instance(), instance())
    }

    bind<MatchIntelligenceRemoteDataSource>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        // Its single dependency is also resolved by type from the same container.
        MatchIntelligenceRemoteDataSource(instance())
    }

    bind<MatchIntelligenceLocalDataSource>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        MatchIntelligenceLocalDataSource(instance())
    }
}
