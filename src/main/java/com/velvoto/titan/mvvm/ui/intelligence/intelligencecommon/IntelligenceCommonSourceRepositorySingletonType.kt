/*
 * Kodein type token that keeps IntelligenceCommonSourceRepository as a runtime singleton type.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import org.kodein.di.TypeReference

class IntelligenceCommonSourceRepositorySingletonType : TypeReference<IntelligenceCommonSourceRepository>()
