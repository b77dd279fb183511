/*
 * Subclassing TypeReference keeps FragmentActivity as its generic argument, visible at runtime.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

class OtherIntelligenceViewModelScopedType: TypeReference<FragmentActivity>()
