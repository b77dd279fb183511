/*
 * Builds the remote data source for a Fragment-context binding by resolving ServiceManager from
 * the binding's direct Kodein container.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import androidx.fragment.app.Fragment

import com.velvoto.titan.mvvm.http.service.ServiceManager

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object OtherIntelligenceFragmentRemoteDataSourceCreator :
    Function1<NoArgSimpleBindingKodein<out Fragment>, OtherIntelligenceFragmentRemoteDataSource> {
  override fun invoke(b: NoArgSimpleBindingKodein<out Fragment>): OtherIntelligenceFragmentRemoteDataSource = OtherIntelligenceFragmentRemoteDataSource(
      b.dkodein.Instance(TT(object : TypeReference<ServiceManager>() {}), null))
}
