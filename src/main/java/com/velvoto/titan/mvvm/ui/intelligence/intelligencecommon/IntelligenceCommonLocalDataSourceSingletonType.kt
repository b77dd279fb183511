/*
 * Kodein type token that keeps IntelligenceCommonLocalDataSource as a runtime singleton type.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import org.kodein.di.TypeReference

class IntelligenceCommonLocalDataSourceSingletonType : TypeReference<IntelligenceCommonLocalDataSource>()
