package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.TypeReference

/**
 * Activity context type for the local data source binding, matching the other closures' receivers.
 */
class MineIntelligenceListKodeinModuleMineintelligencelistKodeinModuleSpecialInlinedScopedClosure1x3: TypeReference<AppCompatActivity>()
