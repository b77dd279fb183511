/*
 * Kodein singleton creator for the list repository: when the scoped binding first resolves for an
 * activity, it pulls the remote and local data sources from the same container and passes them to
 * the repository constructor.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Builds the repository with the remote source first and the local source second. Swapping them
 * would mismatch the constructor parameters.
 */
object MineIntelligenceListDataSourceRepositoryCreator: (NoArgSimpleBindingKodein<out AppCompatActivity>) -> MineIntelligenceListDataSourceRepository{
    override fun invoke(receiver: NoArgSimpleBindingKodein<out AppCompatActivity>): MineIntelligenceListDataSourceRepository {
        // Each Instance lookup is keyed by the type token given to TT; if no binding matches that
        // token, the lookup throws and the repository is never built.
        return MineIntelligenceListDataSourceRepository(
                receiver.dkodein.Instance(TT(MineIntelligenceListProviderRemoteSourceRef())),
                receiver.dkodein.Instance(TT(MineIntelligenceListProviderLocalSourceRef()))
        )
    }
}
