/*
 * Fetches the list of tab names for one PDF id from the remote source. fetchRemote chains two
 * flatMap steps. The first turns the raw response into a MyResult through codeJugement, and the
 * second passes successful lists through listEmptyJugement. Non-success results pass through both
 * steps unchanged. The chain is wrapped in fetchlocalOrRemoteToFlowable, which supplies the
 * resulting Flowable to callers.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.listEmptyJugement

import io.reactivex.Flowable

class PdfTextTabDataSourceRepository(remoteDataSource: PdfTextTabRemoteDataSource)
    : BaseRepositoryRemote<PdfTextTabRemoteDataSource>(remoteDataSource) {

    fun fetchPdfTab(pdfId: String): Flowable<MyResult<List<String>>> {
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<List<String>>() {
            // The list handed to codeJugement is data.content?.list, so a missing content becomes
            // a null list at this step.
            override fun fetchRemote(): Flowable<MyResult<List<String>>> {
                // Only responses carrying a code go through codeJugement; a success with a null
                // code becomes an EmptyResultsError failure.
                return remoteDataSource.requestPdfTab(pdfId).flatMap { resultEntity ->
                    when (resultEntity) {
                        is MyResult.Success -> resultEntity.data.let { data ->
                            data.code?.let { code ->
                                codeJugement(code, data.content?.list, data.errMsg)
                            } ?: Flowable.just(MyResult.failure(Errors.EmptyResultsError))
                        }
                        else -> Flowable.just(resultEntity as MyResult<Nothing>)
                    }
                }.flatMap {
                    // Only successful lists reach listEmptyJugement, with null as its second
                    // argument; failures from the first step are re-emitted as they are.
                    when (it) {
                        is MyResult.Success -> listEmptyJugement(it.data, null)
                        else -> Flowable.just(it)
                    }
                }
            }
        })
    }
}
