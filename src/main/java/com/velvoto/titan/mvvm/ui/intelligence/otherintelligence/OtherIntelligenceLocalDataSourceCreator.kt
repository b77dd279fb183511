/*
 * Singleton creator for the local data source, called by the FragmentActivity-scoped binding at
 * most once per activity; it resolves the untagged MyDataBase from the container and wraps it.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import androidx.fragment.app.FragmentActivity

import com.velvoto.titan.mvvm.db.MyDataBase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

// Builds the local data source on top of the database
internal object OtherIntelligenceLocalDataSourceCreator : (NoArgSimpleBindingKodein<FragmentActivity>) -> OtherIntelligenceLocalDataSource {
        /**
         * The anonymous TypeReference subclass keys the lookup on MyDataBase exactly, so a binding
         * registered under a subtype or supertype does not match it.
         */
        override fun invoke(bkodein: NoArgSimpleBindingKodein<FragmentActivity>): OtherIntelligenceLocalDataSource {
            // The receiver must implement DKodeinAware, or this cast throws.
            val dkodein = bkodein as DKodeinAware
            // MyDataBase must be bound untagged in a module loaded alongside this one.
            return OtherIntelligenceLocalDataSource(
                    dkodein.dkodein.Instance(TT(object : TypeReference<MyDataBase>() {}), null)
            )
        }
    }
