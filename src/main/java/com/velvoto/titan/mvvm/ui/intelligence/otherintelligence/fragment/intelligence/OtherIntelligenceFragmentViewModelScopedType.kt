/*
 * Captures androidx Fragment as a Kodein type token, the same context type the view-model creator
 * accepts.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import androidx.fragment.app.Fragment

import org.kodein.di.TypeReference

class OtherIntelligenceFragmentViewModelScopedType : TypeReference<Fragment>()
