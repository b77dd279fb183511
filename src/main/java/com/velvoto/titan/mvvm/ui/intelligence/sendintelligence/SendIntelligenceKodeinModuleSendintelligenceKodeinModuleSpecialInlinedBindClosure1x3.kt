package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

/**
 * Keeps the local data source's generic type for binding.
 */
class SendIntelligenceKodeinModuleSendintelligenceKodeinModuleSpecialInlinedBindClosure1x3 : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceLocalDataSource>() {}
