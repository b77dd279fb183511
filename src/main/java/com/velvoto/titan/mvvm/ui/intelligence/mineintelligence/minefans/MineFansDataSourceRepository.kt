/*
 * Joins the fans remote and local data sources into one BaseRepositoryBoth repository.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class MineFansDataSourceRepository(
    remoteDataSource: IMineFansRemoteDataSource,
    localDataSource: IMineFansLocalDataSource
) : BaseRepositoryBoth<IMineFansRemoteDataSource, IMineFansLocalDataSource>(remoteDataSource, localDataSource)
