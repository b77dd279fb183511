/*
 * Loads one user's fans page by page. Each remote page is fetched for userId and unwrapped by the
 * fans list mapper. insterToDb then stores it in the local table, and the paged list is read back
 * from that table through loadFromDb. Beyond userId and the repository, the manager keeps no state
 * of its own. Both sources are reached by casting the repository's fields to the concrete
 * intelligence-common classes, so the repository must be built with those. Outcomes are reported
 * on the repository's fans request state processor.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import androidx.paging.PagedList

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.http.FetchOrDbManagerForPage
import com.uber.autodispose.ScopeProvider

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 * Paging manager for one user's fans list: remote pages are written to the local table and the
 * list is read back from there.
 */
class IntelligenceCommonSourceRepositoryFansPageManager internal constructor(
        private val repository: IntelligenceCommonSourceRepository, private val userId: String,
        private val scopeProvider: ScopeProvider, scope: ScopeProvider, perSize: Int,
        processor: PublishProcessor<Int>
) : FetchOrDbManagerForPage<FansEntity>(scope, perSize, processor) {

    /**
     * index is the 1-based page number being stored; only page 1 is treated as a refresh.
     */
    override fun insterToDb(index: Int, data: List<FansEntity>) {
        when {
            // Page 1 replaces this user's stored fans, so a refresh drops stale rows; later pages
            // are appended.
            index == 1 -> (repository.localDataSource as IntelligenceCommonLocalDataSource).clearOldAndInsertNewFansData(data, userId)
            // Appended pages take userId first and data second, the reverse of the page-1 call.
            index != 1 -> (repository.localDataSource as IntelligenceCommonLocalDataSource).insertFansNewPagedEventData(userId, data)
        }
    }

    /**
     * Always true, so every boundary hit asks the remote source for the next page.
     */
    override fun shouldFetchFromRemote(data: PagedList<FansEntity>): Boolean = true

    /**
     * flatMap with the shared mapper object turns the MyResult of the whole FansListBean into a
     * MyResult of just the fan list, keeping failed results as they were.
     */
    override fun fetchRemote(pageIndex: Int, perSize: Int): Flowable<MyResult<List<FansEntity>>> {
        return (repository.remoteDataSource as IntelligenceCommonRemoteDataSource).fetchFansData(userId, pageIndex, perSize)
                .flatMap(IntelligenceCommonSourceRepositoryFansListMapper)
    }

    /**
     * Reads only the rows stored for this userId. The boundary callback is passed through, so the
     * end of the stored rows can prompt the next remote page.
     */
    override fun loadFromDb(boundaryCallback: PagedList.BoundaryCallback<FansEntity>): Flowable<PagedList<FansEntity>> {
        return (repository.localDataSource as IntelligenceCommonLocalDataSource).fetchFansListFromDb(userId, boundaryCallback)
    }

    // 1-based page holding endItem, plus one for the page after it
    override fun getFetchIndex(endItem: FansEntity): Int {
        // Example with perSize 20: indexInResponse 45 gives 45 / 20 = 2, then 2 + 1 = page 3 holds
        // it, and page 4 is fetched.
        return endItem.indexInResponse / perSize + 1 + 1
    }

    /**
     * Errors, results and empty pages all go to the repository's fans state processor, which is
     * where observers learn the request outcome.
     */
    override fun failedInfo(error: MyResult<PagedList<FansEntity>>) {
        // The error result is passed on as received, not wrapped again.
        repository.mRemoteFansRequesStateProcessor.onNext(error)
    }

    override fun success(data: PagedList<FansEntity>) {
        // Success carries the whole current PagedList, freshly wrapped in MyResult.success.
        repository.mRemoteFansRequesStateProcessor.onNext(MyResult.success(data))
    }

    override fun emptyData(index: Int) {
        // The page index that came back empty is carried in MyResult.empty, so observers know
        // which page produced no rows.
        repository.mRemoteFansRequesStateProcessor.onNext(MyResult.empty(index))
    }
}
