/*
 * Creates the remote data source for a Fragment-scoped binding. Every call returns a new instance,
 * and caching is left to the binding that uses this creator.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import androidx.fragment.app.Fragment

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object MineInetlligenceOwnRemoteDataSourceCreator : (NoArgSimpleBindingKodein<Fragment>) -> MineInetlligenceOwnRemoteDataSource {
  override fun invoke(kodein: NoArgSimpleBindingKodein<Fragment>): MineInetlligenceOwnRemoteDataSource {
    // Built with no arguments; the context is ignored, like the local source.
    return MineInetlligenceOwnRemoteDataSource()
  }
}
