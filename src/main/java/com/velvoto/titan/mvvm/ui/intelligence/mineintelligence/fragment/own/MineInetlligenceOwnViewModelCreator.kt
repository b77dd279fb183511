/*
 * Builds the own-intelligence view model for a Fragment-scoped binding. It fetches the feature
 * repository and the shared intelligence-common repository from the container, then hands both to
 * the view model.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import androidx.fragment.app.Fragment

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Typed as a plain function, so it can be given to Kodein as the creator of a no-argument binding
 * whose context is a Fragment.
 */
internal object MineInetlligenceOwnViewModelCreator : (NoArgSimpleBindingKodein<Fragment>) -> MineInetlligenceOwnViewModel {
  /**
   * Both lookups go through dkodein, so each dependency is resolved at once, when this creator
   * runs.
   */
  override fun invoke(kodein: NoArgSimpleBindingKodein<Fragment>): MineInetlligenceOwnViewModel {
    // The lookup has no tag, so it fails if the repository is not bound untagged in this
    // container.
    val dataSource = kodein.dkodein.Instance(TT(object : TypeReference<MineInetlligenceOwnDataSourceRepository>() {}),null)
    // The common repository must come from another module loaded into the same container.
    val commonRepository = kodein.dkodein.Instance(TT(object : TypeReference<IntelligenceCommonSourceRepository>() {}),null)
    // The view model is built through the factory with the Fragment context, not a constructor.
    return MineInetlligenceOwnViewModel.instance(kodein.context,dataSource,commonRepository)
  }
}
