/*
 * Local data source contract for the fans screen, adding no members to ILocalDataSource.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

import com.dalnebex.rhine.base.repository.ILocalDataSource

interface IMineFansLocalDataSource : ILocalDataSource
