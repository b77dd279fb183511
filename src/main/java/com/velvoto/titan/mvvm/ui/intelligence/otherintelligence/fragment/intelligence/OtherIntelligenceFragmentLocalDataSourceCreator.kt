/*
 * Builds the local data source for a Fragment-context binding by resolving MyDataBase from the
 * binding's direct Kodein container.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import androidx.fragment.app.Fragment

import com.velvoto.titan.mvvm.db.MyDataBase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object OtherIntelligenceFragmentLocalDataSourceCreator :
    Function1<NoArgSimpleBindingKodein<out Fragment>, OtherIntelligenceFragmentLocalDataSource> {
  override fun invoke(b: NoArgSimpleBindingKodein<out Fragment>): OtherIntelligenceFragmentLocalDataSource = OtherIntelligenceFragmentLocalDataSource(
      b.dkodein.Instance(TT(object : TypeReference<MyDataBase>() {}), null))
}
