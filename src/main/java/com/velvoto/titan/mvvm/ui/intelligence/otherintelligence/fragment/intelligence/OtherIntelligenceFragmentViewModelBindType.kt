/*
 * Captures OtherIntelligenceFragmentViewModel as a reified Kodein type token via TypeReference.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import org.kodein.di.TypeReference

class OtherIntelligenceFragmentViewModelBindType : TypeReference<OtherIntelligenceFragmentViewModel>()
