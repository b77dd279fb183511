/*
 * Gets the OtherWatchViewModel from its companion instance function rather than a constructor
 * call. It passes the binding's Fragment context and two dependencies that Kodein resolves.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import androidx.fragment.app.Fragment
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal val OtherWatchViewModelCreator: NoArgSimpleBindingKodein<Fragment>.() -> OtherWatchViewModel =
    {
            OtherWatchViewModel.instance(
                this.context,
                instance(),
                instance<IntelligenceCommonSourceRepository>()
            )
    }
