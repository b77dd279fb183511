package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

/**
 * <pre>
 *     desc   : 我的已购-情报-网络数据源
 * </pre>
 */
class MineInetlligenceOwnRemoteDataSource : IMineInetlligenceOwnRemoteDataSource {
}
