/*
 * Wraps the local data source type in a Kodein TypeReference so the type token is kept at runtime.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import org.kodein.di.TypeReference

class MineInetlligenceOwnLocalDataSourceBindType : TypeReference<MineInetlligenceOwnLocalDataSource>()
