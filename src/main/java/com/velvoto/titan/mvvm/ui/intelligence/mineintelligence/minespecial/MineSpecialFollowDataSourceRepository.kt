/*
 * Supplies the user's follow list as a Flowable of MyResult by giving fetchlocalOrRemoteToFlowable
 * a callback whose only override is fetchRemote. The remote response passes through two flatMap
 * stages in order, code check then emptiness check, so a success that reaches callers carries a
 * non-empty list.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.listEmptyJugement
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc

import io.reactivex.Flowable

class MineSpecialFollowDataSourceRepository(remoteDataSource: MineSpecialFollowRemoteDataSource) : BaseRepositoryRemote<MineSpecialFollowRemoteDataSource>(remoteDataSource) {


    /**
     * Each call builds a new pipeline from the remote source; this class keeps no cached list
     * between calls.
     */
    fun fetchFollow(): Flowable<MyResult<List<FollowEntity>>> {

        val setSrc = fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<List<FollowEntity>>() {

            // Checks the response code first, then fails on an empty follow list; earlier failures pass through unchanged.
            override fun fetchRemote(): Flowable<MyResult<List<FollowEntity>>> = remoteDataSource
                    .fetchFollow()
                    .flatMap {
                        // A failed fetch is emitted as a MyResult.failure value rather than an Rx
                        // error, so the stream continues into the next stage.
                        it.toEither().fold({
                            Flowable.just(MyResult.failure(it))
                        }, { followListBean ->
                            codeJugement(followListBean.code, followListBean.content.list, followListBean.errMsg)
                        })
                    }.flatMap { result ->
                        result.toEither().fold({
                            Flowable.just(result)
                        }, { list ->
                            list.listEmptyJugement("当前没有任何关注对象,无法管理特别关注")
                        })
                    }

        })
        return setSrc
    }

}
