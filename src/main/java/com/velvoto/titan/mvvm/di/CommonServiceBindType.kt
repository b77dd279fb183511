/*
 * Subclassing Kodein's TypeReference captures CommonService as a reified type token.
 */
package com.velvoto.titan.mvvm.di

import com.velvoto.titan.mvvm.http.service.CommonService
import org.kodein.di.TypeReference

class CommonServiceBindType : TypeReference<CommonService>()
