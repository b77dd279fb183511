/*
 * Drives paged loading of PersonalIntelligenceEntity rows on top of FetchOrDbManagerForPage.
 * Remote pages come from the repository's fetchEventByPage and are stored in the local table by
 * insterToDb. The paged list itself is read from that table through loadFromDb. Each local access
 * casts repository.localDataSource to IntelligenceCommonLocalDataSource, so the repository must
 * hold that concrete class. Outcomes are pushed to the repository's own-or-watch state processor
 * instead of being returned.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import androidx.paging.PagedList

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.http.FetchOrDbManagerForPage
import com.uber.autodispose.ScopeProvider

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 * Paging manager for the list selected by repository.type. The type is read from the repository at
 * each call, not captured at construction.
 */
class IntelligenceCommonSourceRepositoryEventsPageManager internal constructor(
        private val repository: IntelligenceCommonSourceRepository, private val scopeProvider: ScopeProvider, scope: ScopeProvider,
        perSize: Int, processor: PublishProcessor<Int>
) : FetchOrDbManagerForPage<PersonalIntelligenceEntity>(scope, perSize, processor) {

    /**
     * index is the 1-based page number of the data being stored, and page 1 is handled as a
     * refresh.
     */
    override fun insterToDb(index: Int, data: List<PersonalIntelligenceEntity>) {
        when {
            // Page 1 replaces the stored rows for the current type; other pages append.
            index == 1 -> (repository.localDataSource as IntelligenceCommonLocalDataSource).clearOldAndInsertNewData(data, repository.type)
            // The argument order differs from the page-1 call: type comes first and data last.
            index != 1 -> (repository.localDataSource as IntelligenceCommonLocalDataSource).insertNewPagedEventData(repository.type, data)
        }
    }

    /**
     * The stored PagedList is ignored, so the decision never depends on how many rows are already
     * cached locally.
     */
    override fun shouldFetchFromRemote(data: PagedList<PersonalIntelligenceEntity>): Boolean = true
    override fun fetchRemote(pageIndex: Int, perSize: Int): Flowable<MyResult<List<PersonalIntelligenceEntity>>> {
        // The remote page comes from the repository's own fetchEventByPage, not from a direct
        // remote-source call.
        return repository.fetchEventByPage(pageIndex, perSize)
    }

    /**
     * The boundary callback goes to the local source, so reaching the end of the stored rows can
     * prompt the next remote page.
     */
    override fun loadFromDb(boundaryCallback: PagedList.BoundaryCallback<PersonalIntelligenceEntity>): Flowable<PagedList<PersonalIntelligenceEntity>> {
        return (repository.localDataSource as IntelligenceCommonLocalDataSource).fetchPagedListFromDb(repository.type, boundaryCallback)
    }

    // 1-based page holding endItem, plus one for the page after it
    override fun getFetchIndex(endItem: PersonalIntelligenceEntity): Int {
        // Example with perSize 20: indexInResponse 19 is on page 1, so page 2 is next.
        return endItem.indexInResponse / perSize + 1 + 1
    }

    /**
     * Outcomes are published on the own-or-watch state processor.
     */
    override fun failedInfo(error: MyResult<PagedList<PersonalIntelligenceEntity>>) {
        // The error result is forwarded as it arrived, without being wrapped again.
        repository.mRemoteOwnOrWatchRequestStateProcessor.onNext(error)
    }

    override fun success(data: PagedList<PersonalIntelligenceEntity>) {
        // Observers receive the whole current PagedList, not only the page that was just loaded.
        repository.mRemoteOwnOrWatchRequestStateProcessor.onNext(MyResult.success(data))
    }

    override fun emptyData(index: Int) {
        // The empty result carries the page index, so observers can tell which page came back
        // empty.
        repository.mRemoteOwnOrWatchRequestStateProcessor.onNext(MyResult.empty(index))
    }

}
