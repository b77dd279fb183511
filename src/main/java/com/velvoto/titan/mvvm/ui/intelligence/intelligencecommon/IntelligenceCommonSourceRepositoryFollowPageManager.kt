/*
 * Loads one user's follow list page by page. Each remote page is requested for userId and
 * unwrapped to its entity list. insterToDb then writes it to the local table, and loadFromDb reads
 * the paged list from there. userId is fixed for the manager's life, so a different user needs a
 * new manager. Both sources are reached by casting the repository's fields to the concrete
 * intelligence-common classes. Outcomes go to the repository's follow request state processor, not
 * back to the caller.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import androidx.paging.PagedList

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.http.FetchOrDbManagerForPage
import com.uber.autodispose.ScopeProvider

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 * Paging manager for one user's follow list, backed by the local table and refilled from the
 * remote source.
 */
class IntelligenceCommonSourceRepositoryFollowPageManager internal constructor(
        private val repository: IntelligenceCommonSourceRepository, private val userId: String,
        private val scopeProvider: ScopeProvider, scope: ScopeProvider, perSize: Int,
        processor: PublishProcessor<Int>
) : FetchOrDbManagerForPage<FollowEntity>(scope, perSize, processor) {

    /**
     * index is the 1-based page number of the data being stored.
     */
    override fun insterToDb(index: Int, data: List<FollowEntity>) {
        when {
            // Page 1 clears this user's stored follows before inserting, so a refresh never mixes
            // old and new rows.
            index == 1 -> (repository.localDataSource as IntelligenceCommonLocalDataSource).clearOldAndInsertNewFollowData(data, userId)
            // Later pages are appended under the same userId, with data last in the argument list,
            // the reverse of the page-1 call.
            index != 1 -> (repository.localDataSource as IntelligenceCommonLocalDataSource).insertFollowNewPagedEventData(userId, data)
        }
    }

    /**
     * Always true: each boundary callback triggers a remote fetch.
     */
    override fun shouldFetchFromRemote(data: PagedList<FollowEntity>): Boolean = true

    /**
     * Unlike the fans manager, the response unwrapping happens inline here rather than in a shared
     * mapper object.
     */
    override fun fetchRemote(pageIndex: Int, perSize: Int): Flowable<MyResult<List<FollowEntity>>> {
        // A failed result is re-emitted through an unchecked cast to MyResult<Nothing>. For a
        // success, the bean's code, content.list and errMsg go to codeJugement, which returns the
        // Flowable of the list result.
        return (repository.remoteDataSource as IntelligenceCommonRemoteDataSource).fetchFollowData(userId, pageIndex, perSize)
                .flatMap { t ->
                    t.toEither().fold({ Flowable.just(t as MyResult<Nothing>) }, { it.code.codeJugement(it.content.list, it.errMsg) })
                }
    }

    /**
     * Reads only the rows stored for this userId, which matches the key used by insterToDb, so
     * stored pages show up here.
     */
    override fun loadFromDb(boundaryCallback: PagedList.BoundaryCallback<FollowEntity>): Flowable<PagedList<FollowEntity>> {
        // The boundary callback is handed to the local source, so the end of the stored rows can
        // lead to the next remote fetch.
        return (repository.localDataSource as IntelligenceCommonLocalDataSource).fetchFollowListFromDb(userId, boundaryCallback)
    }

    // 1-based page holding endItem, plus one for the page after it
    override fun getFetchIndex(endItem: FollowEntity): Int {
        // With perSize 10 and indexInResponse 9: 9 / 10 = 0, so page 1 holds it and page 2 is
        // requested.
        return endItem.indexInResponse / perSize + 1 + 1
    }

    /**
     * All outcomes are reported on the follow state processor, never returned to the caller.
     */
    override fun failedInfo(error: MyResult<PagedList<FollowEntity>>) {
        // The error result is forwarded unchanged.
        repository.mRemoteFollowRequesStateProcessor.onNext(error)
    }

    override fun success(data: PagedList<FollowEntity>) {
        // Observers get the whole current PagedList wrapped in MyResult.success.
        repository.mRemoteFollowRequesStateProcessor.onNext(MyResult.success(data))
    }

    override fun emptyData(index: Int) {
        // MyResult.empty carries the page index that came back with no rows.
        repository.mRemoteFollowRequesStateProcessor.onNext(MyResult.empty(index))
    }
}
