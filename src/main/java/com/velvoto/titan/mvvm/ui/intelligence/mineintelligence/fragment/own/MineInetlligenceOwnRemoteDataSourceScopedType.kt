/*
 * Wraps AndroidX Fragment in a Kodein TypeReference so its type token can be passed where a type
 * is looked up.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import androidx.fragment.app.Fragment

import org.kodein.di.TypeReference

class MineInetlligenceOwnRemoteDataSourceScopedType : TypeReference<Fragment>()
