/*
 * An empty local data source implementing IMineFollowLocalDataSource, adding no members.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

class MineFollowLocalDataSource : IMineFollowLocalDataSource
