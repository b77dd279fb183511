/*
 * Builds the tab's remote data source, with Kodein supplying its single constructor argument by
 * inferred type.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import org.kodein.di.DKodeinAware
import org.kodein.di.generic.instance

internal object PdfTextTabRemoteDataSourceProvider {
    operator fun invoke(
        dkodeinAware: DKodeinAware
    ): PdfTextTabRemoteDataSource {
        return PdfTextTabRemoteDataSource(dkodeinAware.instance())
    }
}
