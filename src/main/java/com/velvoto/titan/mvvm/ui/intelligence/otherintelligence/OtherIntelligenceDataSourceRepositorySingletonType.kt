/*
 * A TypeReference subclass fixes OtherIntelligenceDataSourceRepository as a runtime-visible Kodein
 * type token.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import org.kodein.di.TypeReference

class OtherIntelligenceDataSourceRepositorySingletonType: TypeReference<OtherIntelligenceDataSourceRepository>()
