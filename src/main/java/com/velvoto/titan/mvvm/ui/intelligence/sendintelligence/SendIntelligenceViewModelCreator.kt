/*
 * Gives a Kodein binding the function that creates the send-intelligence view model, fetching both
 * repositories from the binding's direct container each time it is invoked.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import org.kodein.di.TT

/**
 * Builds the view model from the scoped activity context plus the send and common repositories, so
 * both repositories must be bound before this runs.
 */
internal object SendIntelligenceViewModelCreator : (org.kodein.di.bindings.NoArgSimpleBindingKodein<androidx.fragment.app.FragmentActivity>) -> com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel {
    /**
     * receiver.context, the FragmentActivity the binding was resolved for, is passed first, then
     * the send repository and then the common repository; if either has no untagged binding,
     * Kodein fails this lookup.
     */
    override operator fun invoke(receiver: org.kodein.di.bindings.NoArgSimpleBindingKodein<androidx.fragment.app.FragmentActivity>): com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel {
      // The null tags select the untagged bindings, so a tagged binding of either repository would
      // not be found here.
      return com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel.instance(receiver.context, receiver.dkodein.
        Instance(TT( object : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceDataSourceRepository>() {}), null)
        ,receiver.dkodein.Instance(TT( object : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository>() {}), null)
      )
    }
}
