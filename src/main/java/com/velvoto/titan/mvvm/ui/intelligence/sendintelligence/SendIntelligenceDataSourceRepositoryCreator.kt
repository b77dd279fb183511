/*
 * Creation function for the send-intelligence repository's activity-scoped singleton binding. It
 * uses the binding's direct container to fetch the remote and local data sources by their full
 * generic types. It then passes both to the repository constructor.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import org.kodein.di.TT

/**
 * Builds the repository from the remote and local sources, in that order; the constructor takes
 * remote first, so swapping these arguments breaks it.
 */
internal object SendIntelligenceDataSourceRepositoryCreator :
    (org.kodein.di.bindings.NoArgSimpleBindingKodein<androidx.fragment.app.FragmentActivity>) -> com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceDataSourceRepository {
    /**
     * Each TypeReference is an anonymous subclass, so TT can read its type argument at runtime.
     * The two lookups run in argument order, remote before local.
     */
    override operator fun invoke(receiver: org.kodein.di.bindings.NoArgSimpleBindingKodein<androidx.fragment.app.FragmentActivity>): com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceDataSourceRepository {
    // Each data source is looked up by type with no tag, so each needs exactly one untagged
    // binding.
    return com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceDataSourceRepository(receiver.dkodein.
        Instance(TT( object : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceRemoteDataSource>() {}), null)
,receiver.dkodein.
        Instance(TT( object : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceLocalDataSource>() {}), null))
  }
}
