/*
 * Creation function for the activity-scoped local data source binding. It builds the source from
 * the container's MyDataBase instance.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import org.kodein.di.TT

/**
 * Builds the local source over the database, which must be bound in a module imported into the
 * same container.
 */
internal object SendIntelligenceLocalDataSourceCreator :(org.kodein.di.bindings.NoArgSimpleBindingKodein<androidx.fragment.app.FragmentActivity>) -> com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceLocalDataSource  {
    override operator fun invoke(receiver: org.kodein.di.bindings.NoArgSimpleBindingKodein<androidx.fragment.app.FragmentActivity>): com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceLocalDataSource {
      // The anonymous TypeReference subclass keeps MyDataBase as a runtime type for TT, and the
      // null tag selects the untagged binding. If no such binding exists, Kodein throws instead of
      // returning null.
      return com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceLocalDataSource(receiver.dkodein.Instance(TT( object : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.db.MyDataBase>() {}), null))
    }
}
