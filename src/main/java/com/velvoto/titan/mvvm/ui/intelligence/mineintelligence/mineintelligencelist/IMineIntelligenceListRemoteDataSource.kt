/*
 * Remote data-source contract for the list screen, adding nothing to IRemoteDataSource.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import com.dalnebex.rhine.base.repository.IRemoteDataSource

interface IMineIntelligenceListRemoteDataSource : IRemoteDataSource
