/*
 * Wires this feature's remote and local data sources into the shared two-source repository base,
 * adding no behaviour itself.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class MineIntelligenceDataSourceRepository(remoteDataSource: MineIntelligenceRemoteDataSource, localDataSource: MineIntelligenceLocalDataSource)
    : BaseRepositoryBoth<MineIntelligenceRemoteDataSource, MineIntelligenceLocalDataSource>(remoteDataSource, localDataSource){
}
