/*
 * Exposes the fans screen's Kodein module as a top-level value, built from
 * OtherFansKodeinModuleBindings under a fixed module name.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import org.kodein.di.Kodein

private const val OTHERFANS_MODULE_TAG = "OTHERFANS_MODULE_TAG"

/**
 * The tag names this module inside Kodein; its bindings come from
 * OtherFansKodeinModuleBindings.
 */
val otherfansKodeinModule = Kodein.Module(OTHERFANS_MODULE_TAG, init = OtherFansKodeinModuleBindings)
