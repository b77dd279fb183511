/*
 * Captures androidx Fragment as a Kodein type token, the same context type the repository creator
 * accepts.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import androidx.fragment.app.Fragment

import org.kodein.di.TypeReference

class OtherIntelligenceFragmentDataSourceRepositoryScopedType : TypeReference<Fragment>()
