/*
 * Registers a Kodein module binding the PDF text tab's view model. The binding passes the fragment
 * as context and resolves the repository from the container.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab.fragment

import androidx.fragment.app.Fragment
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val PDFTEXTTAB_FRAGMENT_MODULE_TAG = "PDFTEXTTAB_FRAGMENT_MODULE_TAG"

val pdfTextTabFragmentKodeinModule = Kodein.Module(PDFTEXTTAB_FRAGMENT_MODULE_TAG) {
    // Scoped to the Fragment's Android lifecycle, so each fragment gets its own single view model
    // instance.
    bind<PdfTextTabFragmentViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        PdfTextTabFragmentViewModel.instance(
            fragment = context,
            repo = instance()
        )
    }
}
