/*
 * Builds the repository for a Fragment-context binding by resolving its remote and then local data
 * source from the binding's direct Kodein container. The arguments go to the constructor in that
 * order.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import androidx.fragment.app.Fragment

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object OtherIntelligenceFragmentDataSourceRepositoryCreator :
    Function1<NoArgSimpleBindingKodein<out Fragment>, OtherIntelligenceFragmentDataSourceRepository> {
  override fun invoke(b: NoArgSimpleBindingKodein<out Fragment>): OtherIntelligenceFragmentDataSourceRepository = OtherIntelligenceFragmentDataSourceRepository(
      b.dkodein.Instance(
          TT(
              object :
                  TypeReference<OtherIntelligenceFragmentRemoteDataSource>() {}),
          null),
      b.dkodein.Instance(
          TT(
              object :
                  TypeReference<OtherIntelligenceFragmentLocalDataSource>() {}),
          null)
  )
}
