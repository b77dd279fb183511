/*
 * Joins the list screen's remote and local data-source contracts into one repository by passing
 * both to BaseRepositoryBoth, without adding methods.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class MineIntelligenceListDataSourceRepository constructor(
    remoteDataSource: IMineIntelligenceListRemoteDataSource,
    localDataSource: IMineIntelligenceListLocalDataSource
) : BaseRepositoryBoth<IMineIntelligenceListRemoteDataSource, IMineIntelligenceListLocalDataSource>(remoteDataSource, localDataSource)
