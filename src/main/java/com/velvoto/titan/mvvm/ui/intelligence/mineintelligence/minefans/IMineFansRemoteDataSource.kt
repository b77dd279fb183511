/*
 * Remote data source contract for the fans screen, adding no members to IRemoteDataSource.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

import com.dalnebex.rhine.base.repository.IRemoteDataSource

interface IMineFansRemoteDataSource : IRemoteDataSource
