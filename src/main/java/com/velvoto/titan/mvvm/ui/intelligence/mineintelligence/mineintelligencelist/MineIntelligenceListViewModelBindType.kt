/*
 * Captures MineIntelligenceListViewModel as a Kodein type token, kept past erasure.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import org.kodein.di.TypeReference

class MineIntelligenceListViewModelBindType: TypeReference<MineIntelligenceListViewModel>()
