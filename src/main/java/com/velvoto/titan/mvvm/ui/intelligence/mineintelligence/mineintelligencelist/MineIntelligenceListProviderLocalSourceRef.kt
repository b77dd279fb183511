/*
 * Captures the IMineIntelligenceListLocalDataSource interface as a Kodein type token.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import org.kodein.di.TypeReference

class MineIntelligenceListProviderLocalSourceRef: TypeReference<IMineIntelligenceListLocalDataSource>()
