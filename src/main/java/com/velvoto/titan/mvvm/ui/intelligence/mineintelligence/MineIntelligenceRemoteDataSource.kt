/*
 * Remote data source that implements IRemoteDataSource around a ServiceManager and declares no
 * members of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager

class MineIntelligenceRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource {

}
