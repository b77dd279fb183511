/*
 * Builds the tab's data-source repository, with Kodein resolving its one constructor argument by
 * the parameter's type.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import org.kodein.di.DKodeinAware
import org.kodein.di.generic.instance

internal object PdfTextTabDataSourceRepositoryProvider {
    operator fun invoke(
        dkodeinAware: DKodeinAware
    ): PdfTextTabDataSourceRepository {
        return PdfTextTabDataSourceRepository(dkodeinAware.instance())
    }
}
