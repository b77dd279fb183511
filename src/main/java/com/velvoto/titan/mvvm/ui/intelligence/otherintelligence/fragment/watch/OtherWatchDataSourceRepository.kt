/*
 * Repository that passes its remote and local watch data sources to BaseRepositoryBoth and adds
 * nothing of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class OtherWatchDataSourceRepository constructor(remoteDataSource:OtherWatchRemoteDataSource,
                                                 localDataSource:OtherWatchLocalDataSource):
    BaseRepositoryBoth<OtherWatchRemoteDataSource, OtherWatchLocalDataSource>(remoteDataSource,localDataSource)
