/*
 * Implements the remote-source interface, adding nothing beyond the injected service manager.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import com.velvoto.titan.mvvm.http.service.ServiceManager

class MIneIntelligenceWatchRemoteDataSource(val serviceManager: ServiceManager) :
    IMIneIntelligenceWatchRemoteDataSource
