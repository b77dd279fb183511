/*
 * Repository that hands a PdfTextTabFragmentRemoteDataSource to BaseRepositoryRemote and adds no
 * behaviour of its own.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab.fragment

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote

class PdfTextTabFragmentRepository(
    remoteDataSource: PdfTextTabFragmentRemoteDataSource
) : BaseRepositoryRemote<PdfTextTabFragmentRemoteDataSource>(remoteDataSource){

}
