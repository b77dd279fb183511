/*
 * Loads league lists, match lists and a StatusBean for a match from a remote data source, each as
 * a Flowable of MyResult. Every method wraps its remote call in fetchlocalOrRemoteToFlowable with
 * a helper object that overrides only fetchRemote. A successful response goes through codeJugement
 * with its code, payload and errMsg, while any other result is passed on unchanged.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.LeagueChooseEntity
import com.velvoto.titan.mvvm.entity.MatchChooseEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable
import io.reactivex.Flowable

/**
 * The remote data source is handed to the base class, and each fetchRemote body below calls it.
 */
class IntelligenceMatchChooseDataSourceRepository(remoteDataSource: IntelligenceMatchChooseRemoteDataSource)
    : BaseRepositoryRemote<IntelligenceMatchChooseRemoteDataSource>(remoteDataSource) {
    fun fetchLeagueChoose(sport: String): Flowable<MyResult<List<LeagueChooseEntity>>> {
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<List<LeagueChooseEntity>>() {
            override fun fetchRemote(): Flowable<MyResult<List<LeagueChooseEntity>>> {
                return remoteDataSource.fetchLeagueList(sport)
                        .flatMap {
                            // Only content.list is handed on as the payload, so subscribers get
                            // the bare list. Non-success results are cast so that both branches
                            // emit the same list type.
                            when (it) {
                                is MyResult.Success -> codeJugement(it.data.code, it.data.content.list, it.data.errMsg)
                                else -> Flowable.just(it as MyResult<List<LeagueChooseEntity>>)
                            }
                        }
            }
        })
    }

    fun fetchMatchChoose(sport: String, leagueId: String): Flowable<MyResult<List<MatchChooseEntity>>> {
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<List<MatchChooseEntity>>() {
            override fun fetchRemote(): Flowable<MyResult<List<MatchChooseEntity>>> {
                return remoteDataSource.fetchMatchList(sport, leagueId)
                        .flatMap {
                            // This follows the same path as the league fetch, with leagueId passed
                            // along to fetchMatchList as well.
                            when (it) {
                                is MyResult.Success -> codeJugement(it.data.code, it.data.content.list, it.data.errMsg)
                                else -> Flowable.just(it as MyResult<List<MatchChooseEntity>>)
                            }
                        }
            }
        })
    }

    fun fetchRemoteCanSendInetlligence(matchId: String, sportsType: String): Flowable<MyResult<StatusBean>> {
        return fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<StatusBean>() {
            override fun fetchRemote(): Flowable<MyResult<StatusBean>> {
                return remoteDataSource.fetchRemoteIsCanSendIntelligece(matchId, sportsType)
                        .flatMap {
                            // Unlike the list methods, the whole response body is the payload.
                            // Other results need no cast because the source already emits
                            // MyResult<StatusBean>.
                            when (it) {
                                is MyResult.Success -> codeJugement(it.data.code, it.data, it.data.errMsg)
                                else -> Flowable.just(it)
                            }
                        }
            }
        })
    }

}
