/*
 * Wires OtherIntelligenceRemoteDataSource and OtherIntelligenceLocalDataSource into
 * BaseRepositoryBoth without adding members, so all behaviour comes from that base class.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class OtherIntelligenceDataSourceRepository(
        remoteDataSource: OtherIntelligenceRemoteDataSource,
        localDataSource: OtherIntelligenceLocalDataSource
) : BaseRepositoryBoth<OtherIntelligenceRemoteDataSource, OtherIntelligenceLocalDataSource>(
        remoteDataSource,
        localDataSource
)
