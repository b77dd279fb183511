/*
 * Captures MineIntelligenceListDataSourceRepository as a Kodein type token, readable at runtime
 * despite erasure.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import org.kodein.di.TypeReference

class MineIntelligenceListDataSourceRepositoryBindType: TypeReference<MineIntelligenceListDataSourceRepository>()
