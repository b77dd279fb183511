/*
 * Names the remote data source type for this screen, adding no members.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import com.dalnebex.rhine.base.repository.IRemoteDataSource

interface IMineInetlligenceOwnRemoteDataSource : IRemoteDataSource
