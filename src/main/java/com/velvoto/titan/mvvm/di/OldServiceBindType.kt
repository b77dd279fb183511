/*
 * Subclassing Kodein's TypeReference captures OldService as a reified type token.
 */
package com.velvoto.titan.mvvm.di

import com.velvoto.titan.mvvm.http.service.OldService
import org.kodein.di.TypeReference

class OldServiceBindType : TypeReference<OldService>()
