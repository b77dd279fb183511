package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

/**
 * Types the view model that the scoped singleton produces.
 */
class SendIntelligenceKodeinModuleSendintelligenceKodeinModuleSpecialInlinedSingletonClosure1x1 : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceViewModel>() {}
