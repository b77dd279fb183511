/*
 * Registers on a Kodein builder everything the other-intelligence fragment needs: the remote and
 * local data sources, a repository over them, the view model and its factory. Each data source
 * gets its constructor argument from an instance() lookup in the same container, and the
 * repository receives both sources the same way. Singleton bindings build nothing until first
 * asked for, so the order of the binds below does not matter. Only the bindings they depend on
 * must exist by that time.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonFragmentKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Kodein module for this fragment, applied to a builder. It imports the common intelligence module
 * first, so the view model factory can resolve IntelligenceCommonSourceRepository.
 */
internal object OtherIntelligenceFragmentKodeinModuleBindings : (Kodein.Builder) -> Unit {

    /**
     * Runs every bind call against the passed builder through with, and the block's Unit result
     * matches the function type.
     */
    override fun invoke(builder: Kodein.Builder) = with(builder) {
        import(intelligenceCommonFragmentKodein)

        //region data source
        bind<OtherIntelligenceFragmentRemoteDataSource>() with scoped(AndroidLifecycleScope.multiItem).singleton { OtherIntelligenceFragmentRemoteDataSource(instance()) }

        // Like the remote source above, it gets its single constructor argument by type inference,
        // so a binding for that parameter type must be visible when this is first resolved.
        bind<OtherIntelligenceFragmentLocalDataSource>() with scoped(AndroidLifecycleScope.multiItem).singleton { OtherIntelligenceFragmentLocalDataSource(instance()) }

        // Takes the remote and local data sources bound above. Each binding is one instance per
        // lifecycle owner in the multi-item scope.
        bind<OtherIntelligenceFragmentDataSourceRepository>() with scoped(AndroidLifecycleScope.multiItem).singleton { OtherIntelligenceFragmentDataSourceRepository(instance(), instance()) }
        //endregion

        // the view model the fragment asks for, made by its creator closure
        bind<OtherIntelligenceFragmentViewModel>() with scoped<androidx.fragment.app.Fragment>(AndroidLifecycleScope).singleton(
            creator = OtherIntelligenceFragmentViewModelCreator
        )

        //region view model factory
        bind<OtherIntelligenceFragmentViewModelFactory>() with scoped(AndroidLifecycleScope.multiItem).singleton { OtherIntelligenceFragmentViewModelFactory(instance(), instance()) }
        //endregion
    }
}
