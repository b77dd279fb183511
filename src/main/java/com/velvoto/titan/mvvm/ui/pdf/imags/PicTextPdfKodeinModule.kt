/*
 * Registers the PicTextPdf chain with Kodein: the view model, a repository, and a remote data
 * source built on ServiceManager, each held once per AppCompatActivity.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import androidx.appcompat.app.AppCompatActivity
import com.velvoto.titan.mvvm.http.service.ServiceManager
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val PICTEXTPDF_MODULE_TAG = "PICTEXTPDF_MODULE_TAG"

val pictextpdfKodeinModule = Kodein.Module(PICTEXTPDF_MODULE_TAG) {

    // context is the owning activity; instance() resolves whichever type
    // PicTextPdfViewModel.instance expects.
    bind<PicTextPdfViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        PicTextPdfViewModel.instance(context,
                instance()
        )
    }

    bind<PicTextPdfDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        PicTextPdfDataSourceRepository(instance<PicTextPdfRemoteDataSource>())
    }
    // Bound after its consumer, which works because Kodein resolves bindings only when they are
    // retrieved.
    bind<PicTextPdfRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        PicTextPdfRemoteDataSource(instance<ServiceManager>())
    }
}
