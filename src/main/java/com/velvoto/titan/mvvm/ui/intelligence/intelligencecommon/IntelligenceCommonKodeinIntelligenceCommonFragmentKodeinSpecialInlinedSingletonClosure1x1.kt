package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import org.kodein.di.TypeReference

/**
 * Type token for the repository's singleton result.
 */
class IntelligenceCommonKodeinIntelligenceCommonFragmentKodeinSpecialInlinedSingletonClosure1x1 : TypeReference<IntelligenceCommonSourceRepository>()
