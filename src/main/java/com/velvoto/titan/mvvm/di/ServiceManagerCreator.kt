/*
 * Factory for the ServiceManager singleton, passing service instances resolved from the container
 * into its constructor.
 */
package com.velvoto.titan.mvvm.di

import com.velvoto.titan.mvvm.http.service.ServiceManager
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * Builds ServiceManager from five bindings resolved out of the same container.
 */
internal object ServiceManagerCreator : ((NoArgSimpleBindingKodein<*>) -> ServiceManager) {

    /**
     * Resolving the five arguments may create the service singletons for the first time. It fails
     * if any one of the types has no binding.
     */
    override fun invoke(kodeinAware: NoArgSimpleBindingKodein<*>): ServiceManager {
        // Each argument type is inferred from the constructor parameter, so reordering parameters
        // changes which bindings are requested.
        return ServiceManager(kodeinAware.instance(),
            kodeinAware.instance(),
            kodeinAware.instance(),
            kodeinAware.instance(),
            kodeinAware.instance())
    }

}
