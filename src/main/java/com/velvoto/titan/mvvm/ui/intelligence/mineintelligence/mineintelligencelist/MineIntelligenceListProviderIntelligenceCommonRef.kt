/*
 * Captures IntelligenceCommonSourceRepository from the shared intelligence package as a Kodein
 * type token, its generic argument readable at runtime.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import org.kodein.di.TypeReference

class MineIntelligenceListProviderIntelligenceCommonRef: TypeReference<IntelligenceCommonSourceRepository>()
