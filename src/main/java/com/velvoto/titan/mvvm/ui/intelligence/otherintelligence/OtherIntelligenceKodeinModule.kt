/*
 * Builds this package's Kodein module, named by a private tag, with
 * OtherIntelligenceKodeinModuleBindings as the block that declares its bindings.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import org.kodein.di.Kodein

private const val OTHERINTELLIGENCE_MODULE_TAG = "OTHERINTELLIGENCE_MODULE_TAG"
val otherintelligenceKodeinModule = Kodein.Module(OTHERINTELLIGENCE_MODULE_TAG, init = OtherIntelligenceKodeinModuleBindings)
