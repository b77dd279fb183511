/*
 * Kodein factory lambda with a Fragment context. It builds an OtherWatchLocalDataSource from one
 * dependency resolved by its inferred type.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import androidx.fragment.app.Fragment
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal val OtherWatchLocalDataSourceCreator: NoArgSimpleBindingKodein<Fragment>.() -> OtherWatchLocalDataSource = {
    OtherWatchLocalDataSource(instance())
}
