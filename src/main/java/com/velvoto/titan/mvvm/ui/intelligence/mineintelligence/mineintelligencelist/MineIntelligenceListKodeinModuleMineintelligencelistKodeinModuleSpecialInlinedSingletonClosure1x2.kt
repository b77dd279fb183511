package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import org.kodein.di.TypeReference

/**
 * Type key for the MineIntelligenceListDataSourceRepository instance that the singleton closure
 * creates and keeps.
 */
class MineIntelligenceListKodeinModuleMineintelligencelistKodeinModuleSpecialInlinedSingletonClosure1x2: TypeReference<MineIntelligenceListDataSourceRepository>()
