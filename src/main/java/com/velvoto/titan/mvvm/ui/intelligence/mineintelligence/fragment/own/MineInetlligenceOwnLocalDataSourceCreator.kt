/*
 * Creates the local data source for a Fragment-scoped binding. Each call builds a new instance,
 * and whether it is reused depends on the binding that holds this creator.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import androidx.fragment.app.Fragment

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object MineInetlligenceOwnLocalDataSourceCreator : (NoArgSimpleBindingKodein<Fragment>) -> MineInetlligenceOwnLocalDataSource {
  override fun invoke(kodein: NoArgSimpleBindingKodein<Fragment>): MineInetlligenceOwnLocalDataSource {
    // No dependencies are needed; the Fragment context goes unused.
    return MineInetlligenceOwnLocalDataSource()
  }
}
