/*
 * Subclassing Kodein's TypeReference captures ServiceManager as a reified type token.
 */
package com.velvoto.titan.mvvm.di

import com.velvoto.titan.mvvm.http.service.ServiceManager
import org.kodein.di.TypeReference

class ServiceManagerSingletonType : TypeReference<ServiceManager>()
