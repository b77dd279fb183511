/*
 * Singleton creator for the list's local data source; the scoped singleton binding calls it at
 * most once per activity lifecycle owner and keeps the result.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Has no dependencies, so it ignores the receiver and only returns a new local data source.
 */
object MineIntelligenceListLocalDataSourceCreator: (NoArgSimpleBindingKodein<out AppCompatActivity>) -> MineIntelligenceListLocalDataSource{
    override fun invoke(receiver: NoArgSimpleBindingKodein<out AppCompatActivity>): MineIntelligenceListLocalDataSource {
        return MineIntelligenceListLocalDataSource()
    }
}
