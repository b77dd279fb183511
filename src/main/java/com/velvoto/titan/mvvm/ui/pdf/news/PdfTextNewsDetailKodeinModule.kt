/*
 * Registers the PDF text news detail view model, repository and remote data source with Kodein,
 * each created at most once per AppCompatActivity lifecycle scope, with its constructor dependency
 * resolved through instance().
 */
package com.velvoto.titan.mvvm.ui.pdf.news

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val PDFTEXTNEWSDETAIL_MODULE_TAG = "PDFTEXTNEWSDETAIL_MODULE_TAG"
val pdftextnewsdetailKodeinModule = Kodein.Module(PDFTEXTNEWSDETAIL_MODULE_TAG) {
    // One view model per activity scope; the factory receives the activity context plus a
    // dependency resolved from the container.
    bind<PdfTextNewsDetailViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        PdfTextNewsDetailViewModel.instance(context, instance())
    }
    bind<PdfTextNewsDetailDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        PdfTextNewsDetailDataSourceRepository(instance())
    }
    // The argument is resolved as the ServiceManager that the remote data source constructor
    // requires.
    bind<PdfTextNewsDetailRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        PdfTextNewsDetailRemoteDataSource(instance())
    }
}
