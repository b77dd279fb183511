/*
 * Pairs the watch remote and local data sources by passing both, unchanged, to BaseRepositoryBoth,
 * fixing its two type parameters.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class MIneIntelligenceWatchDataSourceRepository(remoteDataSource: IMIneIntelligenceWatchRemoteDataSource, localDataSource: IMIneIntelligenceWatchLocalDataSource) : BaseRepositoryBoth<IMIneIntelligenceWatchRemoteDataSource, IMIneIntelligenceWatchLocalDataSource>(remoteDataSource, localDataSource)
