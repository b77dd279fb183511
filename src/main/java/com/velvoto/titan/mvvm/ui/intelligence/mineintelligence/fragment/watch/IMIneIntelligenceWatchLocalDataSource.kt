/*
 * Local data source contract for the watch repository; adds no members.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import com.dalnebex.rhine.base.repository.ILocalDataSource

interface IMIneIntelligenceWatchLocalDataSource : ILocalDataSource
