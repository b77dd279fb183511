/*
 * Supplies the Kodein builder body for the intelligence common fragment: three bindings, each made
 * of a bind type token, a scoped-type token and a created-type token, joined to
 * AndroidLifecycleScope.multiItem. The repository's factory pulls the local and remote sources out
 * of the same container, and each source pulls one dependency by type, so nothing is created until
 * a fragment first retrieves it.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bindings.Singleton
import org.kodein.di.generic.instance

// Registers the repository and its data sources as singletons scoped to the fragment lifecycle.
internal object IntelligenceCommonFragmentKodeinBindings : (Kodein.Builder) -> Unit {

    /**
     * Bindings only describe how to build each object; nothing is constructed here, so the order
     * of the three registrations does not matter even though the repository depends on the other
     * two.
     */
    override fun invoke(builder: Kodein.Builder) {
        // multiItem keeps a separate registry for each lifecycle owner and drops it when that
        // owner is destroyed, so instances do not outlive the fragment that retrieved them.
        val repositoryScope = Kodein.BindBuilder.WithScope.Impl(
            TT(IntelligenceCommonSourceRepositoryScopedType()),
            AndroidLifecycleScope.multiItem
        )
        // The final true asks Singleton to hold its instance through a reference that is kept per
        // scope context, so each fragment lifecycle gets its own repository rather than one shared
        // by all.
        builder.Bind(TT(IntelligenceCommonSourceRepositoryBindType()), tag = null, overrides = null) with Singleton(
            repositoryScope.scope,
            repositoryScope.contextType,
            TT(IntelligenceCommonSourceRepositorySingletonType()),
            null,
            true
        ) {
            // The two instance() calls are resolved by parameter type, so the local and remote
            // data sources must stay bound in this same container or retrieval fails at runtime.
            IntelligenceCommonSourceRepository(instance(), instance())
        }

        // Built the same way as the repository scope, but with its own scoped-type token, a second
        // TypeReference of Fragment.
        val localScope = Kodein.BindBuilder.WithScope.Impl(
            TT(IntelligenceCommonLocalDataSourceScopedType()),
            AndroidLifecycleScope.multiItem
        )
        builder.Bind(TT(IntelligenceCommonLocalDataSourceBindType()), tag = null, overrides = null) with Singleton(
            localScope.scope,
            localScope.contextType,
            TT(IntelligenceCommonLocalDataSourceSingletonType()),
            null,
            true
        ) {
            // The single instance() is resolved by parameter type; its binding is not among the
            // three registered in this function.
            IntelligenceCommonLocalDataSource(instance())
        }

        val remoteScope = Kodein.BindBuilder.WithScope.Impl(
            TT(IntelligenceCommonRemoteDataSourceScopedType()),
            AndroidLifecycleScope.multiItem
        )
        // This binding spells out its created type inline as a TypeReference, unlike the other two
        // which use their own SingletonType classes.
        builder.Bind(TT(IntelligenceCommonRemoteDataSourceBindType()), tag = null, overrides = null) with Singleton(
            remoteScope.scope,
            remoteScope.contextType,
            TT(object : TypeReference<IntelligenceCommonRemoteDataSource>() {}),
            null,
            true
        ) {
            // As with the local source, its one dependency is resolved by type and must be bound
            // in the container outside this function.
            IntelligenceCommonRemoteDataSource(instance())
        }
    }
}
