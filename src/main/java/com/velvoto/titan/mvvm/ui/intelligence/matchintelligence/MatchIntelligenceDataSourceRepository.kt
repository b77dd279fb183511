/*
 * Loads paged match intelligence for one matchId by pairing a remote page fetch with a local
 * database that backs the PagedList. fetchPageList builds a FetchOrDbManagerForPage whose
 * overrides fetch pages through fetchEventByPage, store them through the local source and read the
 * PagedList back from the database. Outcomes go to mRemoteRequestStateProcessor, which callers
 * watch through subscribeRemoteRequestState, while refreshDataSource signals the manager through
 * refreshPagedProcessor. matchId is shared state read by every query, so set it before fetching.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence

import androidx.paging.PagedList

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.http.FetchOrDbManagerForPage
import com.uber.autodispose.ScopeProvider

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class MatchIntelligenceDataSourceRepository(
    remoteDataSource: MatchIntelligenceRemoteDataSource,
    localDataSource: MatchIntelligenceLocalDataSource
) : BaseRepositoryBoth<MatchIntelligenceRemoteDataSource, MatchIntelligenceLocalDataSource>(
    remoteDataSource,
    localDataSource
) {
    val perSize = 10
    /**
     * A PublishProcessor does not replay, so a subscriber only receives results emitted after it
     * subscribes.
     */
    internal val mRemoteRequestStateProcessor = PublishProcessor.create<MyResult<PagedList<MatchIntelligenceEntity>>>()

    /**
     * Used in both the remote request and the database queries; it stays 0 until a caller assigns
     * it.
     */
    var matchId = 0

    fun subscribeRemoteRequestState(): Flowable<MyResult<PagedList<MatchIntelligenceEntity>>> =
        mRemoteRequestStateProcessor

    /**确定这个时候是否去刷新数据源**/
    private val refreshPagedProcessor = PublishProcessor.create<Int>()
    /**
     * Each call pushes 1 into the processor that fetchPageList hands to the page manager.
     */
    fun refreshDataSource() = refreshPagedProcessor.onNext(1)

    /**
     * Creates a new, unstored manager on every call, each tied to the given scopeProvider and
     * sharing the same processors.
     */
    fun fetchPageList(scopeProvider: ScopeProvider) {
        object : FetchOrDbManagerForPage<MatchIntelligenceEntity>(
            scopeProvider,
            perSize, refreshPagedProcessor
        ) {
            /**
             * An empty page is reported as idle rather than as an error.
             */
            override fun emptyData(index: Int) {
                mRemoteRequestStateProcessor.onNext(MyResult.idle())
            }

            override fun failedInfo(error: MyResult<PagedList<MatchIntelligenceEntity>>) {
                mRemoteRequestStateProcessor.onNext(error)
            }

            override fun success(data: PagedList<MatchIntelligenceEntity>) {
                mRemoteRequestStateProcessor.onNext(MyResult.success(data))
            }

            override fun fetchRemote(
                pageIndex: Int,
                perSize: Int
            ): Flowable<MyResult<List<MatchIntelligenceEntity>>> =
                fetchEventByPage(pageIndex, perSize)

            /**
             * Passes boundaryCallback through with the current matchId; lists of different sizes
             * are always treated as changed.
             */
            override fun loadFromDb(boundaryCallback: PagedList.BoundaryCallback<MatchIntelligenceEntity>) =
                (getLocalDataSource() as MatchIntelligenceLocalDataSource).fetchPagedListFromDb(
                    matchId, boundaryCallback
                )
                    .distinctUntilChanged { t1, t2 ->
                        if (t1.size != t2.size) false
                        else {
                            kotlin.run breaky@{
                                (0 until t1.size).forEach {
                                    if (t1[it]?.id != t2[it]?.id || t1[it]?.betWin != t1[it]?.betWin || t1[it]?.paid != t2[it]?.paid)
                                        return@breaky
                                }
                            }
                            return@distinctUntilChanged false
                        }
                    }

            /**
             * With perSize 10, an end item at indexInResponse 9 gives 0 + 2 = 2, and one at 19
             * gives 1 + 2 = 3.
             */
            override fun getFetchIndex(endItem: MatchIntelligenceEntity): Int =
                (endItem.indexInResponse / perSize) + 1 + 1

            override fun insterToDb(index: Int, data:List<MatchIntelligenceEntity>) {
                // Page 1 clears this match's stored rows before inserting, so a refresh replaces
                // the data; later pages are appended.
                when (index) {
                    1 -> (getLocalDataSource() as MatchIntelligenceLocalDataSource).clearOldAndInsertNewData(
                        data,
                        matchId
                    )

                    else -> (getLocalDataSource() as MatchIntelligenceLocalDataSource).insertNewPagedEventData(
                        matchId, data
                    )
                }
            }

            /**
             * Always true, so the manager never skips a remote request because of cached rows.
             */
            override fun shouldFetchFromRemote(data: PagedList<MatchIntelligenceEntity>): Boolean = true
        }
    }

    /**从服务端分页获取情报数据**/
    internal fun fetchEventByPage(pageIndex: Int, remoteRequestPerPage: Int = 10): Flowable<MyResult<List<MatchIntelligenceEntity>>> {
        // Both branches issue the same request, since on the first branch pageIndex already equals
        // 1.
        return if (pageIndex == 1) {
            (getRemoteDataSource() as MatchIntelligenceRemoteDataSource).fetchEventsByPage(
                    matchId=matchId, pageIndex = 1, perPage = remoteRequestPerPage
                ).flatMap {
                    if (it is MyResult.Success)
                        // Hands the response code, list and error message to codeJugement, whose
                        // Flowable replaces the raw response; non-success results pass through
                        // unchanged.
                        codeJugement(it.data.code, it.data.content.list, it.data.errMsg)
                    else
                        Flowable.just(it as MyResult<Nothing>)
                }
        } else {
            (getRemoteDataSource() as MatchIntelligenceRemoteDataSource).fetchEventsByPage(
                    matchId=matchId, pageIndex =pageIndex, perPage = remoteRequestPerPage
                ).flatMap {
                    if (it is MyResult.Success)
                        codeJugement(it.data.code, it.data.content.list, it.data.errMsg)
                    else
                        Flowable.just(it as MyResult<Nothing>)
                }
        }
    }
}
