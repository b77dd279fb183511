package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

/**
 * <pre>
 *     desc   : 我的已购-情报-本地数据源
 * </pre>
 */
class MineInetlligenceOwnLocalDataSource : IMineInetlligenceOwnLocalDataSource {

}
