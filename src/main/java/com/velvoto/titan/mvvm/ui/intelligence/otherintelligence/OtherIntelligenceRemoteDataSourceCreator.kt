/*
 * Singleton creator for the remote data source, called by the FragmentActivity-scoped binding at
 * most once per activity; it resolves the untagged ServiceManager from the container and wraps it.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import androidx.fragment.app.FragmentActivity

import com.velvoto.titan.mvvm.http.service.ServiceManager

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

// Builds the remote data source on top of the service manager
internal object OtherIntelligenceRemoteDataSourceCreator : (NoArgSimpleBindingKodein<FragmentActivity>) -> OtherIntelligenceRemoteDataSource {
        /**
         * The anonymous TypeReference subclass keys the lookup on ServiceManager exactly, so a
         * binding registered under a subtype or supertype does not match it.
         */
        override fun invoke(bkodein: NoArgSimpleBindingKodein<FragmentActivity>): OtherIntelligenceRemoteDataSource {
            // The receiver must implement DKodeinAware, or this cast throws.
            val dkodein = bkodein as DKodeinAware
            // ServiceManager must be bound untagged in a module loaded alongside this one.
            return OtherIntelligenceRemoteDataSource(
                    dkodein.dkodein.Instance(TT(object : TypeReference<ServiceManager>() {}), null)
            )
        }
    }
