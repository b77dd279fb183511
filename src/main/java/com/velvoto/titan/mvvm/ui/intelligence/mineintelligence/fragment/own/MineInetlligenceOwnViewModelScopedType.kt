/*
 * Wraps AndroidX Fragment in a Kodein TypeReference so its type token is kept at runtime.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import androidx.fragment.app.Fragment

import org.kodein.di.TypeReference

class MineInetlligenceOwnViewModelScopedType : TypeReference<Fragment>()
