/*
 * Captures OtherIntelligenceFragmentLocalDataSource as a reified Kodein type token by subclassing
 * TypeReference.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import org.kodein.di.TypeReference

class OtherIntelligenceFragmentLocalDataSourceBindType : TypeReference<OtherIntelligenceFragmentLocalDataSource>()
