/*
 * Kodein module body for the other-intelligence screen: it imports the common activity bindings,
 * then binds the view model, repository, and local and remote data sources as lifecycle-scoped
 * singletons keyed by FragmentActivity. Each creator resolves its own dependencies lazily at
 * lookup, so looking up the repository pulls in both data sources, and those in turn need
 * MyDataBase and ServiceManager bindings in the same container.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import androidx.fragment.app.FragmentActivity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonActivityKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Builder function for the module; each binding delegates object creation to a separate creator
 * object named after the type it builds with a Creator suffix.
 */
internal object OtherIntelligenceKodeinModuleBindings : (Kodein.Builder) -> Unit {
    override fun invoke(kodein: Kodein.Builder) {
        // Importing the common activity module first makes its bindings available to these
        // creators; importing it twice in one container raises a Kodein error.
        with(kodein) {
            import(intelligenceCommonActivityKodein)
            // Scoped to the Android lifecycle owner, so one instance lives per owner and is
            // dropped when that owner is destroyed.
            bind<OtherIntelligenceViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton(creator = OtherIntelligenceViewModelCreator)
            // The repository and data sources use the same scope and context type as the view
            // model binding, so one activity gets exactly one of each.
            bind<OtherIntelligenceDataSourceRepository>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton(creator = OtherIntelligenceDataSourceRepositoryCreator)
            bind<OtherIntelligenceLocalDataSource>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton(creator = OtherIntelligenceLocalDataSourceCreator)
            bind<OtherIntelligenceRemoteDataSource>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton(creator = OtherIntelligenceRemoteDataSourceCreator)
        }
    }
}
