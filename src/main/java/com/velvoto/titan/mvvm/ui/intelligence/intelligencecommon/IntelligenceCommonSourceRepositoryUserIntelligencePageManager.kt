/*
 * Pages a user's intelligence entries of one type. Remote pages are fetched by userId and
 * unwrapped from the response bean to content.list. They are written to the local table under both
 * type and userId, then read back through loadFromDb. Page 1 acts as a refresh that replaces the
 * stored rows for that pair. userId and type are fixed for the manager's life, so a different user
 * or type needs a new manager. Outcomes go to the repository's my-intelligence state processor.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import androidx.paging.PagedList

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.http.FetchOrDbManagerForPage
import com.uber.autodispose.ScopeProvider

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 * Paging manager for a user's intelligence list. Rows are keyed by both type and userId, so each
 * type keeps its own stored list.
 */
class IntelligenceCommonSourceRepositoryUserIntelligencePageManager internal constructor(
        private val repository: IntelligenceCommonSourceRepository, private val userId: String, private val type: String,
        private val scopeProvider: ScopeProvider, scope: ScopeProvider, perSize: Int,
        processor: PublishProcessor<Int>
) : FetchOrDbManagerForPage<PersonalIntelligenceEntity>(scope, perSize, processor) {

    /**
     * index is the 1-based page number of the data being stored.
     */
    override fun insterToDb(index: Int, data: List<PersonalIntelligenceEntity>) {
        when {
            // Page 1 clears only the rows for this type and user, then inserts. Later pages append
            // to that same type and user.
            index == 1 -> (repository.localDataSource as IntelligenceCommonLocalDataSource).clearOldAndInsertNewMyTypeData(data, type, userId)
            // Arguments run type, userId, data here, while the page-1 call takes data first.
            index != 1 -> (repository.localDataSource as IntelligenceCommonLocalDataSource).insertMyTypeNewPagedEventData(type, userId, data)
        }
    }

    /**
     * Always true, so the remote source is asked for a page at every boundary.
     */
    override fun shouldFetchFromRemote(data: PagedList<PersonalIntelligenceEntity>): Boolean = true
    /**
     * A failed result is re-emitted through an unchecked cast to MyResult<Nothing>. A success
     * passes code, content.list and errMsg to codeJugement, which supplies the Flowable of the
     * entity list.
     */
    override fun fetchRemote(pageIndex: Int, perSize: Int): Flowable<MyResult<List<PersonalIntelligenceEntity>>> {
        // Remote fetch takes only userId, not type; type applies to storage and reads only.
        return (repository.remoteDataSource as IntelligenceCommonRemoteDataSource).fetchIntelligenceForUserId(userId, pageIndex, perSize)
                .flatMap { t ->
                    t.toEither().fold({ Flowable.just(t as MyResult<Nothing>) }, { it.code.codeJugement(it.content.list, it.errMsg) })
                }
    }

    /**
     * Reads rows filtered by both type and userId, the same pair used when storing, so pages
     * written by insterToDb appear here.
     */
    override fun loadFromDb(boundaryCallback: PagedList.BoundaryCallback<PersonalIntelligenceEntity>): Flowable<PagedList<PersonalIntelligenceEntity>> {
        // The boundary callback is passed to the local source, so the end of the stored rows can
        // prompt the next remote page.
        return (repository.localDataSource as IntelligenceCommonLocalDataSource).fetchMyTypeListFromDb(type, userId, boundaryCallback)
    }

    // 1-based page holding endItem, plus one for the page after it
    override fun getFetchIndex(endItem: PersonalIntelligenceEntity): Int {
        // Example with perSize 15: indexInResponse 30 gives 30 / 15 + 1 = page 3, so page 4 is
        // fetched next.
        return endItem.indexInResponse / perSize + 1 + 1
    }

    /**
     * Outcomes are published on the my-intelligence state processor.
     */
    override fun failedInfo(error: MyResult<PagedList<PersonalIntelligenceEntity>>) {
        // The error result is passed on as received.
        repository.mRemoteMyIntelligenceRequestStateProcessor.onNext(error)
    }

    override fun success(data: PagedList<PersonalIntelligenceEntity>) {
        // Observers get the whole current PagedList, not only the latest page.
        repository.mRemoteMyIntelligenceRequestStateProcessor.onNext(MyResult.success(data))
    }

    override fun emptyData(index: Int) {
        // MyResult.empty carries the index of the page that came back with no rows.
        repository.mRemoteMyIntelligenceRequestStateProcessor.onNext(MyResult.empty(index))
    }

}
