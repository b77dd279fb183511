package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import org.kodein.di.TypeReference

/**
 * Type key for the MineIntelligenceListViewModel instance that the singleton closure creates and
 * keeps.
 */
class MineIntelligenceListKodeinModuleMineintelligencelistKodeinModuleSpecialInlinedSingletonClosure1x1: TypeReference<MineIntelligenceListViewModel>()
