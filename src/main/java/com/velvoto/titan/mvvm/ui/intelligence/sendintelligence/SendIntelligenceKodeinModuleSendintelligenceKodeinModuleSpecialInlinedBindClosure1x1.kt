package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

/**
 * Carries the full generic type of the view model for the bind step.
 */
class SendIntelligenceKodeinModuleSendintelligenceKodeinModuleSpecialInlinedBindClosure1x1 : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel>() {}
