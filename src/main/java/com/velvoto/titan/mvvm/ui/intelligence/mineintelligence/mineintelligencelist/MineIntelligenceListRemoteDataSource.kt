/*
 * Empty remote data source for the mine-intelligence list; it declares no members.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

class MineIntelligenceListRemoteDataSource : IMineIntelligenceListRemoteDataSource {
}
