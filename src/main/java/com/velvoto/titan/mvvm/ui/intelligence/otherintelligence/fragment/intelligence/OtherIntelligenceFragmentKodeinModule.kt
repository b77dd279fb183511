/*
 * Declares the Kodein module for this fragment's bindings under a fixed string tag.
 * OtherIntelligenceFragmentKodeinModuleBindings supplies the module's initializer.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import org.kodein.di.Kodein

private const val OTHERINTELLIGENCEFRAGMENT_MODULE_TAG = "OTHERINTELLIGENCE_FRAGMENT_MODULE_TAG"
val otherintelligenceFragmentKodeinModule = Kodein.Module(OTHERINTELLIGENCEFRAGMENT_MODULE_TAG, init = OtherIntelligenceFragmentKodeinModuleBindings)
