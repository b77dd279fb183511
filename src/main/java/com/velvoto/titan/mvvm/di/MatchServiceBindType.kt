/*
 * Subclassing Kodein's TypeReference captures MatchService as a reified type token.
 */
package com.velvoto.titan.mvvm.di

import com.velvoto.titan.mvvm.http.service.MatchService
import org.kodein.di.TypeReference

class MatchServiceBindType : TypeReference<MatchService>()
