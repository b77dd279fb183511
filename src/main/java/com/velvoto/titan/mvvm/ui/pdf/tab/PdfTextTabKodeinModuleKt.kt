/*
 * Declares the Kodein module that wires up the PDF text tab: its view model, two repositories, two
 * remote data sources and the view model factory. Each binding hands construction to a provider
 * object or constructor, and those pull their own dependencies back out of the same container.
 * Because Kodein singletons are created on first request, the order of the bindings here does not
 * matter.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import androidx.fragment.app.FragmentActivity

import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfDataSourceRepository
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfRemoteDataSource

import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val PDFTEXTTAB_MODULE_TAG = "PDFTEXTTAB_MODULE_TAG"

// Every binding is a singleton per hosting FragmentActivity.
val pdftexttabKodeinModule = Kodein.Module(name = PDFTEXTTAB_MODULE_TAG) {
    // Inside a scoped binding, `context` is the FragmentActivity the scope belongs to. The
    // provider uses it as the view model's host.
    bind<PdfTextTabViewModel>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        PdfTextTabViewModelProvider(context, this)
    }
    bind<PdfTextTabDataSourceRepository>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        PdfTextTabDataSourceRepositoryProvider(this)
    }
    bind<PicTextPdfDataSourceRepository>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        PicTextPdfDataSourceRepositoryProvider(this)
    }
    bind<PdfTextTabRemoteDataSource>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        PdfTextTabRemoteDataSourceProvider(this)
    }
    bind<PicTextPdfRemoteDataSource>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        PicTextPdfRemoteDataSourceProvider(this)
    }
    bind<PdfTextTabViewModelFactory>() with scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
        // Both arguments are resolved by the factory constructor's parameter types. This works
        // only if bindings for those types can be found.
        PdfTextTabViewModelFactory(instance(), instance())
    }
}
