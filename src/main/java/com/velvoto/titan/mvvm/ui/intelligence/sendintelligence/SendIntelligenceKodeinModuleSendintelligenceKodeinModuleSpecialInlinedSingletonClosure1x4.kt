package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

/**
 * Types the remote data source that the scoped singleton produces.
 */
class SendIntelligenceKodeinModuleSendintelligenceKodeinModuleSpecialInlinedSingletonClosure1x4 : org.kodein.di.TypeReference<com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceRemoteDataSource>() {}
