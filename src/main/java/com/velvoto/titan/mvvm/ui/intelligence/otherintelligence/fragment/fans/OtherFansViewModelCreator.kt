/*
 * Serves as the creation step for a Fragment-scoped Kodein binding. It hands the binding's
 * Fragment context to OtherFansViewModel.instance, together with two more dependencies that it
 * looks up from the same container.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import androidx.fragment.app.Fragment

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * Builds the view model for the scoping Fragment, so each Fragment context gets its own instance.
 */
internal object OtherFansViewModelCreator : (NoArgSimpleBindingKodein<Fragment>) -> OtherFansViewModel {
    override fun invoke(simple: NoArgSimpleBindingKodein<Fragment>): OtherFansViewModel {
        // Passes the Fragment context first; the other two arguments are resolved by their
        // inferred parameter types.
        return OtherFansViewModel.instance(
                simple.context,
                simple.instance(),
                simple.instance()
        )
    }
}
