/*
 * Kodein type token that keeps IntelligenceCommonRemoteDataSource as a runtime type.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import org.kodein.di.TypeReference

class IntelligenceCommonRemoteDataSourceBindType : TypeReference<IntelligenceCommonRemoteDataSource>()
