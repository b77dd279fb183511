/*
 * An empty remote data source implementing IMineFollowRemoteDataSource, adding no members.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

class MineFollowRemoteDataSource : IMineFollowRemoteDataSource {}
