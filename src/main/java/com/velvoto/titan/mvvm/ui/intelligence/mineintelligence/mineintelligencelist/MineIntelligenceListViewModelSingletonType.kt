package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import org.kodein.di.TypeReference

/**
 * Type key for the MineIntelligenceListViewModel instance that the singleton creator creates and
 * keeps.
 */
class MineIntelligenceListViewModelSingletonType: TypeReference<MineIntelligenceListViewModel>()
