/*
 * Builds the remote data source from the imags package. Kodein supplies its one constructor
 * argument, matched by the parameter's declared type.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfRemoteDataSource

import org.kodein.di.DKodeinAware
import org.kodein.di.generic.instance

internal object `PicTextPdfRemoteDataSourceProvider` {
    operator fun invoke(
        dkodeinAware: DKodeinAware
    ): PicTextPdfRemoteDataSource {
        return PicTextPdfRemoteDataSource(dkodeinAware.instance())
    }
}
