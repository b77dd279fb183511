/*
 * Remote data source that keeps a ServiceManager privately and declares no members of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager

class OtherIntelligenceRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource
