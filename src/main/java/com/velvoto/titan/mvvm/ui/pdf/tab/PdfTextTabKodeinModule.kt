/*
 * Registers the PDF tab data sources, repositories and view-model factory with Kodein, each as a
 * singleton scoped per Android lifecycle owner through AndroidLifecycleScope.multiItem.
 * PdfTextTabRemoteDataSource gets the injected ServiceManager, and the factory receives both
 * repository bindings, so they must stay resolvable.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfDataSourceRepository
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfRemoteDataSource
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

val pdftexttabKodeinModule = Kodein.Module {

    bind() with scoped(AndroidLifecycleScope.multiItem).singleton {
        PdfTextTabRemoteDataSource(instance())
    }
    bind() with scoped(AndroidLifecycleScope.multiItem).singleton {
        PdfTextTabDataSourceRepository(instance())
    }

    bind<PicTextPdfRemoteDataSource>() with scoped(AndroidLifecycleScope.multiItem).singleton {
        PicTextPdfRemoteDataSource(instance())
    }

    bind<PicTextPdfDataSourceRepository>() with scoped(AndroidLifecycleScope.multiItem).singleton {
        PicTextPdfDataSourceRepository(instance())
    }

    // One factory exists per lifecycle owner, sharing that owner's repository instances.
    bind<PdfTextTabViewModelFactory>() with scoped(AndroidLifecycleScope.multiItem).singleton {
        PdfTextTabViewModelFactory(instance(),instance())
    }
}
