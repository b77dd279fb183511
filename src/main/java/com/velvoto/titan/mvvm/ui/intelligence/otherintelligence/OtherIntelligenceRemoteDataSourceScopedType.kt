/*
 * Subclassing TypeReference keeps FragmentActivity as its generic argument, visible at runtime for
 * Kodein.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import androidx.fragment.app.FragmentActivity

import org.kodein.di.TypeReference

class OtherIntelligenceRemoteDataSourceScopedType: TypeReference<FragmentActivity>()
