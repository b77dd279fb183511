/*
 * Repository for an intelligence detail screen: loads recommendations, detail data and purchase
 * status from the remote data source and, for each successful response, hands its code, payload
 * and errMsg to codeJugement, whose Flowable replaces it. fetchRec returns its Flowable to the
 * caller, while fetchDetailData and buyIntelligence return nothing and push each success or
 * failure into one of two PublishProcessors exposed by the subscribe methods. A PublishProcessor
 * does not replay, so observers must subscribe before starting a fetch or they miss its result.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.IntelligenceDetailBeanEntity
import com.velvoto.titan.mvvm.entity.IntelligenceRecommentEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.listEmptyJugement
import com.velvoto.titan.mvvm.http.FetchOrDbManager
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable
import com.uber.autodispose.ScopeProvider

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class IntelligenceDetailDataSourceRepository(remoteDataSource: IntelligenceDetailRemoteDataSource) : BaseRepositoryRemote<IntelligenceDetailRemoteDataSource>(remoteDataSource) {

    /**
     * Receives both wrapped successes and failure results from fetchDetailData, so subscribers
     * must handle both.
     */
    val detailDataProcessor: PublishProcessor<MyResult<IntelligenceDetailBeanEntity>> = PublishProcessor.create()
    val buyDetailDataProcessor: PublishProcessor<MyResult<StatusBean>> = PublishProcessor.create()

    fun subscribeDetailDataProcessor(): Flowable<MyResult<IntelligenceDetailBeanEntity>> = detailDataProcessor

    fun subscribeBuyDetailDataProcessor(): Flowable<MyResult<com.velvoto.titan.mvvm.entity.StatusBean>> = buyDetailDataProcessor


    /**
     * Two flatMap steps: the first runs codeJugement on the response's content list, and the
     * second runs listEmptyJugement on that list; a non-Success result skips both and is
     * re-emitted unchanged.
     */
    fun fetchRec(matchId: String, infoId: String): Flowable<MyResult<List<IntelligenceRecommentEntity>>> =
            fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<List<IntelligenceRecommentEntity>>() {

                override fun fetchRemote(): Flowable<MyResult<List<IntelligenceRecommentEntity>>> {
                    return remoteDataSource.fetchRec(matchId, infoId)
                            .flatMap { if (it is MyResult.Success) it.data.code.codeJugement(it.data.content.list, it.data.errMsg) else Flowable.just(it as MyResult<Nothing>) }
                            .flatMap { if (it is MyResult.Success) it.data.listEmptyJugement(null) else Flowable.just(it) }
                }
            })


    /**
     * Only constructs the anonymous FetchOrDbManager and keeps no reference to it; results reach
     * callers solely through detailDataProcessor via success or failedInfo.
     */
    fun fetchDetailData(scopeProvider: ScopeProvider, infoId: Int) {
        object : FetchOrDbManager<IntelligenceDetailBeanEntity>(scopeProvider) {

            override fun success(data: IntelligenceDetailBeanEntity) {
                detailDataProcessor.onNext(MyResult.success(data))
            }

            override fun failedInfo(error: MyResult<IntelligenceDetailBeanEntity>) {
                detailDataProcessor.onNext(error)
            }

            override fun fetchRemote(): Flowable<MyResult<IntelligenceDetailBeanEntity>> {
                return fetchDetailRemoteData(infoId)
            }
        }
    }

    /**
     * Same pattern as fetchDetailData, but the outcome goes to buyDetailDataProcessor.
     */
    fun buyIntelligence(scopeProvider: ScopeProvider, infoId: Int) {
        object : FetchOrDbManager<StatusBean>(scopeProvider) {
            override fun fetchRemote(): Flowable<MyResult<StatusBean>> {
                return buyIntelligenceForRemote(infoId)
            }

            override fun success(data: StatusBean) {
                buyDetailDataProcessor.onNext(MyResult.success(data))
            }

            override fun failedInfo(error: MyResult<StatusBean>) {
                buyDetailDataProcessor.onNext(error)
            }
        }
    }


    private fun fetchDetailRemoteData(infoId: Int): Flowable<MyResult<IntelligenceDetailBeanEntity>> =
            remoteDataSource.fetchRemoteData(infoId).flatMap {
                if (it is MyResult.Success) {
                    it.data.code.codeJugement(it.data.content, it.data.errMsg)
                } else {
                    // A non-Success result is re-emitted as is, cast so both branches of flatMap
                    // yield one Flowable type.
                    Flowable.just(it as MyResult<Nothing>)
                }
            }


    /**
     * Unlike the other calls, the whole StatusBean is passed as codeJugement's content, and a
     * failure is re-emitted without a cast.
     */
    private fun buyIntelligenceForRemote(infoId: Int): Flowable<MyResult<StatusBean>> = remoteDataSource.buyIntelligenceForRemote(infoId)
                .flatMap { if(it is MyResult.Success) it.data.code.codeJugement(it.data, it.data.errMsg) else Flowable.just(it) }

}
