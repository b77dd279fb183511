/*
 * Captures AppCompatActivity as a Kodein type token, so the activity type survives erasure.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.TypeReference

class MineIntelligenceListViewModelScopedType: TypeReference<AppCompatActivity>()
