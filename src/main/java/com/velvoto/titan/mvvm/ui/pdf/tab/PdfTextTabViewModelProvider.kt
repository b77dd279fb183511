/*
 * Creates the tab's view model through its `instance` factory method. It passes in the hosting
 * activity plus two arguments that Kodein resolves from their expected parameter types.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import androidx.fragment.app.FragmentActivity

import org.kodein.di.DKodeinAware
import org.kodein.di.generic.instance

internal object `PdfTextTabViewModelProvider` {
    operator fun invoke(
        containerContext: FragmentActivity,
        dkodeinAware: DKodeinAware
    ): PdfTextTabViewModel {
        return PdfTextTabViewModel.instance(
            containerContext,
            dkodeinAware.instance(),
            dkodeinAware.instance()
        )
    }
}
