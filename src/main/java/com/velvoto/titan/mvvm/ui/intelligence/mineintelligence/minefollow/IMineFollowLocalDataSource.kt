/*
 * Declares an empty local data source type; MineFollowDataSourceRepository uses it as its local
 * side.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import com.dalnebex.rhine.base.repository.ILocalDataSource

interface IMineFollowLocalDataSource : ILocalDataSource {
}
