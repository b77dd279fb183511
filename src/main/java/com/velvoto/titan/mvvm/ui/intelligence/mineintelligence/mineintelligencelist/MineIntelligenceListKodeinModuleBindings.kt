/*
 * Registers the mine-intelligence list graph into a Kodein builder: after the common activity
 * bindings are imported, it binds the view model, repository, local and remote data sources, each
 * as a singleton per lifecycle owner built by its Creator object. Bindings are keyed by explicit
 * TypeReference subclasses passed to TT instead of reified generics, so each bound, scoped and
 * singleton type must line up with its creator's receiver and result. Creators run only when a
 * binding is looked up, so the order of the four registrations below does not matter, but all four
 * must be in the same container.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonActivityKodein

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton

/**
 * Kodein module body for the mine-intelligence list: imports the shared intelligence bindings,
 * then registers four scoped singletons.
 */
internal object MineIntelligenceListKodeinModuleBindings : Function1<Kodein.Builder, kotlin.Unit> {
    override fun invoke(kodein: Kodein.Builder) {
        // allowOverride = false makes any binding below that clashes with one from the common
        // module fail at build time instead of replacing it.
        kodein.`import`(intelligenceCommonActivityKodein, allowOverride = false)

        // tag = null binds the plain type with no tag, and overrides = null leaves override
        // checking to the container's default.
        val binder1 = kodein.Bind(TT(MineIntelligenceListViewModelBindType()), tag = null, overrides = null)
        // AndroidLifecycleScope.multiItem keys each instance by its lifecycle owner, so every
        // owner gets its own instance, released when that owner is destroyed.
        val scope1 = Kodein.BindBuilder.WithScope.Impl(TT(MineIntelligenceListViewModelScopedType()), AndroidLifecycleScope.multiItem)
        // The true argument is the sync flag, so creation is synchronized and only one instance is
        // built per scope context.
        binder1 with Singleton(scope1.scope, scope1.contextType, TT(MineIntelligenceListViewModelSingletonType()), null, true, MineIntelligenceListViewModelCreator)

        // Same pattern as binder1; only the bound type and its creator closure differ.
        val binder2 = kodein.Bind(TT(MineIntelligenceListDataSourceRepositoryBindType()), tag = null, overrides = null)
        val scope2 = Kodein.BindBuilder.WithScope.Impl(TT(MineIntelligenceListDataSourceRepositoryScopedType()), AndroidLifecycleScope.multiItem)
        binder2 with Singleton(scope2.scope, scope2.contextType, TT(MineIntelligenceListDataSourceRepositorySingletonType()), null, true, MineIntelligenceListDataSourceRepositoryCreator)

        // The local and remote data source creators resolve nothing from the container, so they
        // end the dependency chain.
        val binder3 = kodein.Bind(TT(MineIntelligenceListLocalDataSourceBindType()), tag = null, overrides = null)
        val scope3 = Kodein.BindBuilder.WithScope.Impl(TT(MineIntelligenceListLocalDataSourceScopedType()), AndroidLifecycleScope.multiItem)
        binder3 with Singleton(scope3.scope, scope3.contextType, TT(MineIntelligenceListLocalDataSourceSingletonType()), null, true, MineIntelligenceListLocalDataSourceCreator)

        val binder4 = kodein.Bind(TT(MineIntelligenceListRemoteDataSourceBindType()), tag = null, overrides = null)
        val scope4 = Kodein.BindBuilder.WithScope.Impl(TT(MineIntelligenceListRemoteDataSourceScopedType()), AndroidLifecycleScope.multiItem)
        binder4 with Singleton(scope4.scope, scope4.contextType, TT(MineIntelligenceListRemoteDataSourceSingletonType()), null, true, MineIntelligenceListRemoteDataSourceCreator)
    }
}
