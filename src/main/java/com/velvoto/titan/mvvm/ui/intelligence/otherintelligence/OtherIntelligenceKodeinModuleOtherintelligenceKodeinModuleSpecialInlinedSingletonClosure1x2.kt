package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import org.kodein.di.TypeReference

/**
 * Type token for the singleton repository binding.
 */
class OtherIntelligenceKodeinModuleOtherintelligenceKodeinModuleSpecialInlinedSingletonClosure1x2: TypeReference<OtherIntelligenceDataSourceRepository>()
