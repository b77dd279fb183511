/*
 * Kodein type token that keeps IntelligenceCommonSourceRepository as a runtime type.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import org.kodein.di.TypeReference

class IntelligenceCommonSourceRepositoryBindType : TypeReference<IntelligenceCommonSourceRepository>()
