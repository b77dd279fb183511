/*
 * Declares a Kodein module with a fixed name tag, whose bindings come from the init closure passed
 * to it.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import org.kodein.di.Kodein

private const val MINEINETLLIGENCEOWN_MODULE_TAG = "MINEINETLLIGENCEOWN_MODULE_TAG"

/**
 * Imports of this module are identified by the tag.
 */
val mineinetlligenceownKodeinModule = Kodein.Module(MINEINETLLIGENCEOWN_MODULE_TAG, init = MineInetlligenceOwnKodeinModuleMineinetlligenceownKodeinModuleClosure)
