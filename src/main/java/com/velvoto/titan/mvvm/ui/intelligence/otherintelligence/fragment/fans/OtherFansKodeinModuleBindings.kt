/*
 * Registers the other-fans graph into a Kodein builder: it imports the common fragment bindings,
 * then binds the view model, repository, and local and remote data sources as singletons scoped to
 * a Fragment lifecycle owner. Creators run lazily at lookup, so the repository creator resolves
 * both data sources, and those need MyDataBase and ServiceManager bindings in the same container.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import androidx.fragment.app.Fragment
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonFragmentKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Kodein module body, invoked with a builder so the common fragment bindings and these scoped
 * singletons are registered together.
 */
internal object OtherFansKodeinModuleBindings : (Kodein.Builder) -> Unit {

    /**
     * The common fragment module is imported with default arguments, so a binding below that
     * clashes with one of its bindings fails instead of overriding it.
     */
    override fun invoke(builder: Kodein.Builder) {
        // Each binding is a singleton per Android lifecycle owner, so every screen instance gets
        // its own data sources, repository and view model.
        with(builder) {
            import(intelligenceCommonFragmentKodein)
            // DataSource
            bind<OtherFansViewModel>() with scoped<Fragment>(
                AndroidLifecycleScope
            ).singleton(creator = OtherFansViewModelCreator)

            bind<OtherFansDataSourceRepository>() with scoped<Fragment>(
                AndroidLifecycleScope
            ).singleton(creator = OtherFansDataSourceRepositoryCreator)

            // Repository
            bind<OtherFansLocalDataSource>() with scoped<Fragment>(
                AndroidLifecycleScope
            ).singleton(creator = OtherFansLocalDataSourceCreator)

            // ViewModel
            bind<OtherFansRemoteDataSource>() with scoped<Fragment>(
                AndroidLifecycleScope
            ).singleton(creator = OtherFansRemoteDataSourceCreator)
        }
    }
}
