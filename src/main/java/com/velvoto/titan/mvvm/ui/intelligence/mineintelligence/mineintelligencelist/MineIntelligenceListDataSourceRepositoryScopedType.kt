package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.TypeReference

/**
 * Activity context type for the repository binding; it must match the type the ViewModel creator
 * resolves under.
 */
class MineIntelligenceListDataSourceRepositoryScopedType: TypeReference<AppCompatActivity>()
