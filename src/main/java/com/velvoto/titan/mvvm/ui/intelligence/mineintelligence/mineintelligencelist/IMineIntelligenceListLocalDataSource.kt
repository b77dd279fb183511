/*
 * Local data-source contract for the list screen, adding nothing to ILocalDataSource.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import com.dalnebex.rhine.base.repository.ILocalDataSource

interface IMineIntelligenceListLocalDataSource : ILocalDataSource
