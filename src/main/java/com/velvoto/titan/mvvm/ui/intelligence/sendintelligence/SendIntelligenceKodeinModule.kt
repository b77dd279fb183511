/*
 * Builds the Kodein module that applies SendIntelligenceKodeinModuleBindings.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import org.kodein.di.Kodein

private const val SENDINTELLIGENCE_MODULE_TAG="SENDINTELLIGENCE_MODULE_TAG"
/**
 * The init block runs when a Kodein container imports this module.
 */
val sendintelligenceKodeinModule = Kodein.Module(SENDINTELLIGENCE_MODULE_TAG, init = SendIntelligenceKodeinModuleBindings)
