/*
 * Subclassing Kodein's TypeReference keeps OtherIntelligenceRemoteDataSource readable as a runtime
 * type token.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import org.kodein.di.TypeReference

class OtherIntelligenceRemoteDataSourceBindType: TypeReference<OtherIntelligenceRemoteDataSource>()
