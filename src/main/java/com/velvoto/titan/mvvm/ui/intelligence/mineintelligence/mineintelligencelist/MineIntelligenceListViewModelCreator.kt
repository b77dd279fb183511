/*
 * Creator for the list view model's scoped singleton: it forwards the activity the binding is
 * resolved for, plus two container lookups, to the view model's instance factory.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import androidx.appcompat.app.AppCompatActivity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Builds the ViewModel from the activity context and two repositories. The argument order must
 * match the parameters of MineIntelligenceListViewModel.instance.
 */
object MineIntelligenceListViewModelCreator: (NoArgSimpleBindingKodein<out AppCompatActivity>) -> MineIntelligenceListViewModel{
    override fun invoke(receiver: NoArgSimpleBindingKodein<out AppCompatActivity>): MineIntelligenceListViewModel {
        // receiver.context is the AppCompatActivity used as scope context, and both Instance
        // lookups run before instance is called, so a missing binding fails here rather than
        // inside the view model.
        return MineIntelligenceListViewModel.instance(receiver.context,
                receiver.dkodein.Instance(TT(MineIntelligenceListProviderDataSourceRepositoryRef())),
                receiver.dkodein.Instance(TT(MineIntelligenceListProviderIntelligenceCommonRef())))
    }
}
