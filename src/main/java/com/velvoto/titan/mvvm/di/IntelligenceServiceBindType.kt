/*
 * Subclassing Kodein's TypeReference captures IntelligenceService as a reified type token.
 */
package com.velvoto.titan.mvvm.di

import com.velvoto.titan.mvvm.http.service.IntelligenceService
import org.kodein.di.TypeReference

class IntelligenceServiceBindType : TypeReference<IntelligenceService>()
