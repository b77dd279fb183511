/*
 * Builds the own-intelligence repository for a Fragment-scoped Kodein binding. It looks up the
 * remote and local data source interfaces in the container and passes both to the repository
 * constructor.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import androidx.fragment.app.Fragment

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Because it is typed as a plain function, this object can be handed to Kodein as the creator of a
 * no-argument binding.
 */
internal object MineInetlligenceOwnDataSourceRepositoryCreator : (NoArgSimpleBindingKodein<Fragment>) -> MineInetlligenceOwnDataSourceRepository {
  override fun invoke(kodein: NoArgSimpleBindingKodein<Fragment>): MineInetlligenceOwnDataSourceRepository {
    // The lookup uses the interface type, so an interface binding must exist, not only the
    // concrete class.
    val remoteDataSource = kodein.dkodein.Instance(TT(object : TypeReference<IMineInetlligenceOwnRemoteDataSource>() {}),null)
    // The null second argument means no tag, so the untagged binding of the local interface is the
    // one used.
    val  localDataSource = kodein.dkodein.Instance(TT(object : TypeReference<IMineInetlligenceOwnLocalDataSource>() {}),null)
    // The remote source comes first and the local source second, matching the constructor order.
    return MineInetlligenceOwnDataSourceRepository(remoteDataSource,localDataSource)
  }
}
