/*
 * Declares a remote data source that holds a ServiceManager and meets IRemoteDataSource without
 * adding members.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager

class OtherIntelligenceFragmentRemoteDataSource constructor(
        private val serviceManager: ServiceManager
) : IRemoteDataSource
