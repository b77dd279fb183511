/*
 * Builds a named Kodein module whose bindings are supplied by ServiceModuleBindings.
 */
package com.velvoto.titan.mvvm.di

import org.kodein.di.Kodein

private const val SERVICE_MODULE_TAG = "serviceModule"

val serviceModule = Kodein.Module(SERVICE_MODULE_TAG, init = ServiceModuleBindings)
