/*
 * Combines the fragment's remote and local data sources into one repository by passing both
 * unchanged to BaseRepositoryBoth, whose type parameters fix the two source types.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class OtherIntelligenceFragmentDataSourceRepository(
    fragmentRemoteDataSource: OtherIntelligenceFragmentRemoteDataSource,
    fragmentLocalDataSource: OtherIntelligenceFragmentLocalDataSource
) :
        BaseRepositoryBoth<OtherIntelligenceFragmentRemoteDataSource, OtherIntelligenceFragmentLocalDataSource>(
                fragmentRemoteDataSource, fragmentLocalDataSource
        )
