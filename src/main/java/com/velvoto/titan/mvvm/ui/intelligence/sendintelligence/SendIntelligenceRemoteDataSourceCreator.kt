/*
 * Creation function for the activity-scoped remote data source binding. It passes the container's
 * ServiceManager to the source's constructor.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import org.kodein.di.TT

/**
 * Builds the remote source over the service manager, which is resolved by type with no tag, so a
 * missing binding fails at lookup time.
 */
internal object SendIntelligenceRemoteDataSourceCreator : (org.kodein.di.bindings.NoArgSimpleBindingKodein<androidx.fragment.app.FragmentActivity>) -> com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceRemoteDataSource {
    override operator fun invoke(receiver: org.kodein.di.bindings.NoArgSimpleBindingKodein<androidx.fragment.app.FragmentActivity>): com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceRemoteDataSource {
      // dkodein does a direct lookup keyed on the ServiceManager type from the anonymous
      // TypeReference, with no tag. The scoped singleton runs this creator only once per activity
      // scope, so the lookup is not repeated.
      return com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceRemoteDataSource(receiver.dkodein.Instance(TT( object : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.http.service.ServiceManager>() {}), null))
    }
}
