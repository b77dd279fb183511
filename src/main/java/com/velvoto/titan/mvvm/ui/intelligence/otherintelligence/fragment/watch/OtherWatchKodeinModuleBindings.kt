/*
 * Adds the watch screen's Fragment-scoped bindings to a Kodein builder: the view model, its
 * repository, and the local and remote data sources. Each binding hands construction to a creator
 * lambda that resolves its own arguments from the same container. Nothing is built until a binding
 * is first requested. Declaration order here therefore has no effect on lookup.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import androidx.fragment.app.Fragment
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonFragmentKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Kodein module for the watch screen; applied as a builder function, so each Kodein container
 * built from it gets its own set of these bindings.
 */
internal object OtherWatchKodeinModuleBindings : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        // The common fragment module is imported first so its shared bindings reach the creators
        // below.
        with(builder) {
            import(intelligenceCommonFragmentKodein)

            // With the AndroidLifecycleScope, each lifecycle owner gets one instance, dropped when
            // that owner is destroyed.
            bind<OtherWatchViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton(
                creator = OtherWatchViewModelCreator
            )

            // Its creator resolves both constructor arguments from this container on first
            // request.
            bind<OtherWatchDataSourceRepository>() with scoped<Fragment>(AndroidLifecycleScope).singleton(
                creator = OtherWatchDataSourceRepositoryCreator
            )

            // Its creator needs one more binding that matches its constructor parameter type.
            bind<OtherWatchLocalDataSource>() with scoped<Fragment>(AndroidLifecycleScope).singleton(
                creator = OtherWatchLocalDataSourceCreator
            )

            // Same as the local source: one argument looked up by type when first created.
            bind<OtherWatchRemoteDataSource>() with scoped<Fragment>(AndroidLifecycleScope).singleton(
                creator = OtherWatchRemoteDataSourceCreator
            )

        }
    }
}
