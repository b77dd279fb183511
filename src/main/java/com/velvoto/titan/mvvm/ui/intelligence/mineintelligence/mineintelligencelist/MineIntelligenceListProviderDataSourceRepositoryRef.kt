package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import org.kodein.di.TypeReference

/**
 * Lookup key used by the ViewModel creator; it must equal the repository's bound type or retrieval
 * fails.
 */
class MineIntelligenceListProviderDataSourceRepositoryRef: TypeReference<MineIntelligenceListDataSourceRepository>()
