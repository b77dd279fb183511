/*
 * Singleton creator for the other-intelligence view model: invoked when the
 * FragmentActivity-scoped binding first resolves for an activity, it passes that activity, the
 * module's repository and an IntelligenceCommonSourceRepository to the view model's instance
 * factory.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import androidx.fragment.app.FragmentActivity

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

// Builds the view model from the bound repositories
internal object OtherIntelligenceViewModelCreator : (NoArgSimpleBindingKodein<FragmentActivity>) -> OtherIntelligenceViewModel {
        /**
         * bkodein.context is the FragmentActivity the singleton is scoped to, and the repository
         * lookup runs the repository creator on its first use in that activity.
         */
        override fun invoke(bkodein: NoArgSimpleBindingKodein<FragmentActivity>): OtherIntelligenceViewModel {
            // The cast gives direct access to the container for typed lookups; it throws if the
            // binding receiver does not implement DKodeinAware.
            val dkodein = bkodein as DKodeinAware
            // Both repositories are resolved from the container with no tag, so exactly one
            // untagged binding of each type must exist, or the lookup fails.
            return OtherIntelligenceViewModel.instance(
                    bkodein.context,
                dkodein.dkodein.Instance(TT(object : TypeReference<OtherIntelligenceDataSourceRepository>() {}), null),
dkodein.dkodein.Instance(TT(object : TypeReference<IntelligenceCommonSourceRepository>() {}), null)
            )
        }
    }
