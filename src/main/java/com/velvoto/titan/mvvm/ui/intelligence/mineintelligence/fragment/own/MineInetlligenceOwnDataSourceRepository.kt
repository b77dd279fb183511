/*
 * Pairs this screen's remote and local sources and hands both, unchanged, to BaseRepositoryBoth;
 * it adds no methods of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class MineInetlligenceOwnDataSourceRepository constructor(
    remoteDataSource: IMineInetlligenceOwnRemoteDataSource,
    localDataSource: IMineInetlligenceOwnLocalDataSource
) : BaseRepositoryBoth<IMineInetlligenceOwnRemoteDataSource, IMineInetlligenceOwnLocalDataSource>(remoteDataSource, localDataSource)
