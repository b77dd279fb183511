/*
 * Builds the fragment's view model through its instance factory rather than its constructor. The
 * factory receives the binding's Fragment context, this package's data-source repository and the
 * shared IntelligenceCommonSourceRepository.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import androidx.fragment.app.Fragment

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object OtherIntelligenceFragmentViewModelCreator :
    Function1<NoArgSimpleBindingKodein<out Fragment>, OtherIntelligenceFragmentViewModel> {
  override fun invoke(b: NoArgSimpleBindingKodein<out Fragment>): OtherIntelligenceFragmentViewModel = OtherIntelligenceFragmentViewModel.instance(
      b.context,
      b.dkodein.Instance(
          TT(
              object :
                  TypeReference<OtherIntelligenceFragmentDataSourceRepository>() {}),
          null),
      b.dkodein.Instance(TT(object : TypeReference<IntelligenceCommonSourceRepository>() {}), null)
  )
}
