/*
 * Kodein type token that keeps IntelligenceCommonLocalDataSource as a runtime type.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import org.kodein.di.TypeReference

class IntelligenceCommonLocalDataSourceBindType : TypeReference<IntelligenceCommonLocalDataSource>()
