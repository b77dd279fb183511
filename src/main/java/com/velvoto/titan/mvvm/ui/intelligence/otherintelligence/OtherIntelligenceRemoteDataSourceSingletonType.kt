/*
 * A TypeReference subclass fixes OtherIntelligenceRemoteDataSource as a runtime-visible Kodein
 * type token.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import org.kodein.di.TypeReference

class OtherIntelligenceRemoteDataSourceSingletonType: TypeReference<OtherIntelligenceRemoteDataSource>()
