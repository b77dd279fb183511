package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

/**
 * Types the repository that the scoped singleton produces.
 */
class SendIntelligenceKodeinModuleSendintelligenceKodeinModuleSpecialInlinedSingletonClosure1x2 : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceDataSourceRepository>() {}
