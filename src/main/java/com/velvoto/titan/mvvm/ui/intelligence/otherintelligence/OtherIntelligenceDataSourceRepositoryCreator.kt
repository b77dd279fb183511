/*
 * Singleton creator for the other-intelligence repository: invoked by the FragmentActivity-scoped
 * binding the first time the repository is needed for an activity, it resolves the remote and
 * local data sources from the container and hands them to the repository constructor.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import androidx.fragment.app.FragmentActivity

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

// Builds the repository from the remote and local data sources
internal object OtherIntelligenceDataSourceRepositoryCreator : (NoArgSimpleBindingKodein<FragmentActivity>) -> OtherIntelligenceDataSourceRepository {
        /**
         * Each Instance call passes an anonymous TypeReference subclass so the full type survives
         * erasure, and null as the tag so it matches the untagged bindings of this module.
         */
        override fun invoke(bkodein: NoArgSimpleBindingKodein<FragmentActivity>): OtherIntelligenceDataSourceRepository {
            // Same cast as the other factories; the receiver must implement DKodeinAware.
            val dkodein = bkodein as DKodeinAware
            // Argument order is remote first, then local, matching the constructor; swapping the
            // lookups would not compile.
            return OtherIntelligenceDataSourceRepository(
                dkodein.dkodein.Instance(TT(object : TypeReference<OtherIntelligenceRemoteDataSource>() {}), null),
dkodein.dkodein.Instance(TT(object : TypeReference<OtherIntelligenceLocalDataSource>() {}), null)
            )
        }
    }
