/*
 * Implements IRemoteDataSource around a privately held ServiceManager; the class body declares no
 * members of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager

class OtherWatchRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource {
}
