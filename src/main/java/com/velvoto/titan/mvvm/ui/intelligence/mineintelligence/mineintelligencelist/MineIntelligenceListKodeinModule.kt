/*
 * Declares a named Kodein module whose bindings come from
 * MineIntelligenceListKodeinModuleBindings, run when a container imports it.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import org.kodein.di.Kodein

private const val MINEINTELLIGENCELIST_MODULE_TAG = "MINEINTELLIGENCELIST_MODULE_TAG"

val mineintelligencelistKodeinModule = Kodein.Module(MINEINTELLIGENCELIST_MODULE_TAG, init = MineIntelligenceListKodeinModuleBindings)
