/*
 * Builds the report screen's data streams by handing fetchlocalOrRemoteToFlowable an object whose
 * fetchRemote calls the remote data source and turns each response into a MyResult. Report items
 * pass through two flatMap stages: a code check that keeps only the types list, then an empty-list
 * check. Report submission gets a single code check.
 */
package com.velvoto.titan.mvvm.ui.intelligence.report

import arrow.core.Either

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.listEmptyJugement
import com.velvoto.titan.mvvm.ext.toEither

import io.reactivex.Flowable

class ReportIntelligenceDataSourceRepository(remoteDataSource: ReportIntelligenceRemoteDataSource)
    : BaseRepositoryRemote<ReportIntelligenceRemoteDataSource>(remoteDataSource) {

    fun fetchRepoetItem() : Flowable<MyResult<List<RepoetItemTypeEntity>>>{

        return fetchlocalOrRemoteToFlowable(object :
            FetchlocalOrRemoteToFlowableFuc<List<RepoetItemTypeEntity>>() {

            override fun fetchRemote(): Flowable<MyResult<List<RepoetItemTypeEntity>>> {

                return remoteDataSource.fetchReportItem()
                    .flatMap {
                        // A Left becomes a failed MyResult. A Right hands its code, errMsg and
                        // content.types to codeJugement, so only the types list reaches the next
                        // stage.
                        when (val either = it.toEither()) {
                            is Either.Right -> codeJugement(either.b.code, either.b.content.types, either.b.errMsg)
                            is Either.Left -> Flowable.just(MyResult.failure(either.a))
                        }
                    }
                    .flatMap {
                        // Only a Right from the code check is tested for emptiness, using the
                        // fixed message. A Left result is forwarded unchanged, so a failure from
                        // either stage reaches the subscriber.
                        when (val either = it.toEither()) {
                            is Either.Right -> either.b.listEmptyJugement("暂无举报选项")
                            is Either.Left -> Flowable.just(it)
                        }
                    }

            }
        })

    }

    fun requestReport(infoId:String,name: String,code:String,paths:MutableList<String>?) : Flowable<MyResult<StatusBean>>{

        return  fetchlocalOrRemoteToFlowable(object :
            FetchlocalOrRemoteToFlowableFuc<StatusBean>() {

            override fun fetchRemote(): Flowable<MyResult<StatusBean>> {

                // Only a Success is checked by codeJugement, with the whole StatusBean as its
                // payload. Any other result passes through as it came.
                return remoteDataSource.requestReport(infoId,name,code,paths)
                    .flatMap { if (it is MyResult.Success) codeJugement(it.data.code,it.data,it.data.errMsg) else Flowable.just(it) }

            }
        })

    }
}
