/*
 * Remote fans source that implements the interface but declares no members.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

class MineFansRemoteDataSource : IMineFansRemoteDataSource {
}
