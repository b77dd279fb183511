/*
 * Captures OtherIntelligenceFragmentDataSourceRepository as a Kodein type token, the type its
 * creator returns.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import org.kodein.di.TypeReference

class OtherIntelligenceFragmentDataSourceRepositorySingletonType : TypeReference<OtherIntelligenceFragmentDataSourceRepository>()
