/*
 * Builds the repository from the imags package for this module. Kodein resolves its single
 * constructor argument from the expected parameter type.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfDataSourceRepository

import org.kodein.di.DKodeinAware
import org.kodein.di.generic.instance

internal object `PicTextPdfDataSourceRepositoryProvider` {
    operator fun invoke(
        dkodeinAware: DKodeinAware
    ): PicTextPdfDataSourceRepository {
        return PicTextPdfDataSourceRepository(dkodeinAware.instance())
    }
}
