package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import org.kodein.di.TypeReference

/**
 * Type key for the MineIntelligenceListRemoteDataSource instance that the singleton creator
 * creates and keeps.
 */
class MineIntelligenceListRemoteDataSourceSingletonType: TypeReference<MineIntelligenceListRemoteDataSource>()
