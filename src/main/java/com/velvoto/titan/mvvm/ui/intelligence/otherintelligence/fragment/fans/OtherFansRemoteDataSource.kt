/*
 * Implements IRemoteDataSource around a privately held ServiceManager; the class body declares no
 * properties or methods of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager

class OtherFansRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource{
}
