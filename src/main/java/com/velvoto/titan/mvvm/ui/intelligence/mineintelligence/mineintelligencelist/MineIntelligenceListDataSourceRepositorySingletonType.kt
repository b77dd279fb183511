package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import org.kodein.di.TypeReference

/**
 * Type key for the MineIntelligenceListDataSourceRepository instance that the singleton creator
 * creates and keeps.
 */
class MineIntelligenceListDataSourceRepositorySingletonType: TypeReference<MineIntelligenceListDataSourceRepository>()
