/*
 * Remote data source for the PDF text tab that keeps a ServiceManager but declares no members
 * beyond IRemoteDataSource.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab.fragment

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager

class PdfTextTabFragmentRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource {

}
