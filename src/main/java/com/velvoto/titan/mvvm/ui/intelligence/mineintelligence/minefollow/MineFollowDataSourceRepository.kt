/*
 * Combines the follow remote and local data sources by passing both straight to
 * BaseRepositoryBoth, and adds no members of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class MineFollowDataSourceRepository(
        remoteDataSource: IMineFollowRemoteDataSource,
        localDataSource: IMineFollowLocalDataSource
) : BaseRepositoryBoth<IMineFollowRemoteDataSource, IMineFollowLocalDataSource>(
        remoteDataSource,
        localDataSource
)
