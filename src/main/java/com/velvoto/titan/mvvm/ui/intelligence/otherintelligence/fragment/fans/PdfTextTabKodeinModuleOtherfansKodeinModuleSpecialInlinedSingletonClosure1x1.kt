package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import org.kodein.di.TypeReference

/**
 * Type token for the singleton built as OtherFansViewModel.
 */
class PdfTextTabKodeinModuleOtherfansKodeinModuleSpecialInlinedSingletonClosure1x1 : TypeReference<OtherFansViewModel>()
