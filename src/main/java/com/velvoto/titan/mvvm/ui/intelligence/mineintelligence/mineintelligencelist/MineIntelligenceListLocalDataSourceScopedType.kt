package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.TypeReference

/**
 * Activity context type for the local data source binding, matching the other creators' receivers.
 */
class MineIntelligenceListLocalDataSourceScopedType: TypeReference<AppCompatActivity>()
