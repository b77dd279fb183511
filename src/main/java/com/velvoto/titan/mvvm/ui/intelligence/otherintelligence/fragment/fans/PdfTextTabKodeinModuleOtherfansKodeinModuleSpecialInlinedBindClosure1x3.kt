package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import org.kodein.di.TypeReference

/**
 * Keeps the OtherFansLocalDataSource type argument at runtime so the local source binding is keyed
 * by it.
 */
class PdfTextTabKodeinModuleOtherfansKodeinModuleSpecialInlinedBindClosure1x3 : TypeReference<OtherFansLocalDataSource>()
