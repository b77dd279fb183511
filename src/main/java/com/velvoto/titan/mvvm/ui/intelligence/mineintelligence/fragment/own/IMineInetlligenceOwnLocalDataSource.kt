/*
 * Names the local data source type for this screen, adding no members.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import com.dalnebex.rhine.base.repository.ILocalDataSource

interface IMineInetlligenceOwnLocalDataSource : ILocalDataSource
