/*
 * Loads one news detail through the shared fetchlocalOrRemoteToFlowable helper, overriding only
 * the remote fetch, which uses the injected remote data source. Each response from that source is
 * flattened into the returned result stream.
 */
package com.velvoto.titan.mvvm.ui.pdf.news

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.entity.PdfTextNewsDetailEntity
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable
import io.reactivex.Flowable

class PdfTextNewsDetailDataSourceRepository(remoteDataSource: PdfTextNewsDetailRemoteDataSource) :
        BaseRepositoryRemote<PdfTextNewsDetailRemoteDataSource>(remoteDataSource) {

    /**
     * newsId is passed to requestNewsDetail as given, with no check here.
     */
    fun fetchPdfTextNewsDetail(newsId: String): Flowable<MyResult<PdfTextNewsDetailEntity>> {
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<PdfTextNewsDetailEntity>() {

            override fun fetchRemote(): Flowable<MyResult<PdfTextNewsDetailEntity>> {
                // Only a Success whose body has a non-null code goes through codeJugement; one
                // without a code becomes an EmptyResultsError failure. Every other result is
                // re-emitted unchanged.
                return remoteDataSource.requestNewsDetail(newsId).flatMap {
                    when (it) {
                        is MyResult.Success ->
                            if (it.data.code != null) {
                                // The code, content and error message go to codeJugement, whose
                                // Flowable replaces the raw response in the stream; the ?: 0
                                // default is never reached because code was checked non-null just
                                // above.
                                codeJugement(it.data.code ?: 0, it.data.content, it.data.errMsg)
                            } else {
                                Flowable.just(MyResult.failure(Errors.EmptyResultsError))
                            }
                        else -> Flowable.just(it as MyResult<Nothing>)
                    }
                }
            }
        })

    }

}
