/*
 * Factory lambda that Kodein runs inside a no-argument binding whose context is a Fragment.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import androidx.fragment.app.Fragment
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal val OtherWatchDataSourceRepositoryCreator: NoArgSimpleBindingKodein<Fragment>.() -> OtherWatchDataSourceRepository =
    {
            OtherWatchDataSourceRepository(instance(), instance())

    }
