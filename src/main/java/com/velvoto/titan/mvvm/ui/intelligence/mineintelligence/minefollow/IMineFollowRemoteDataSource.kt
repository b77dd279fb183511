/*
 * Declares an empty remote data source type; MineFollowDataSourceRepository uses it as its remote
 * side.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import com.dalnebex.rhine.base.repository.IRemoteDataSource

interface IMineFollowRemoteDataSource : IRemoteDataSource {

}
