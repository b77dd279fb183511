/*
 * Keeps a database-backed paged list in step with a paged remote source. Once started, page
 * indexes from the refresh stream, and the boundary callback when the last item loads, both
 * trigger fetches through ifHasNetFetch. ifHasNetFetch checks connectivity first.
 * fetchRemoteInternal then writes pages to the database on io and reports empty pages and failures
 * on ui. New rows reach success only through the database stream. All subscriptions end with
 * scope.
 */
package com.velvoto.titan.mvvm.http

import androidx.paging.PagedList
import androidx.paging.PagedList.BoundaryCallback
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.base.MyResult.Failure
import com.velvoto.titan.mvvm.base.MyResult.Success
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.network.NetworkUtils
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 * perSize is passed to every fetchRemote call. refreshProcessor is only read in start.
 */
abstract class FetchOrDbManagerForPage<T : Any> constructor(private val scope: ScopeProvider, val perSize: Int, refreshProcessor: PublishProcessor<Int>) {
    protected abstract fun fetchRemote(pageIndex: Int, perSize: Int): Flowable<MyResult<List<T>>>

    protected abstract fun loadFromDb(boundaryCallback: BoundaryCallback<T>): Flowable<PagedList<T>>

    /**
     * Runs on the io scheduler with the page index the data was fetched for.
     */
    protected abstract fun insterToDb(index: Int, data: List<T>)

    /**
     * Consulted only for the first database emission.
     */
    protected abstract fun shouldFetchFromRemote(data: PagedList<T>): Boolean

    protected abstract fun success(data:PagedList<T>)

    protected abstract fun failedInfo(error:MyResult<PagedList<T>>)

    /**
     * Maps the last loaded item to the page index that is fetched next.
     */
    protected abstract fun getFetchIndex(endItem:T): Int

    init {
        // Subclasses (the extracted *Closure classes) set their properties after this base
        // constructor; starting on the next main-loop turn lets them be set before the first fetch.
        android.os.Handler(android.os.Looper.getMainLooper()).post { start(refreshProcessor) }
    }

    private fun start(refreshProcessor: PublishProcessor<Int>) {
        refreshProcessor
            .observeOn(RxSchedulers.io)
            .subscribeOn(RxSchedulers.io)
            .`as`<FlowableSubscribeProxy<Int>>(autoDisposable<Int>(scope))
            .subscribe {
                // Each emitted value is used directly as the page index to fetch.
                ifHasNetFetch(it)
            }
        // Captured by the ui-observed subscriber, so it is flipped once, on the first list.
        var first = true
        loadFromDb(object : BoundaryCallback<T>() {
            override fun onItemAtEndLoaded(itemAtEnd: T) {
                //获取下一页数据
                ifHasNetFetch(getFetchIndex(itemAtEnd))
            }
        })
            .observeOn(RxSchedulers.ui)
            .`as`<FlowableSubscribeProxy<PagedList<T>>>(autoDisposable<PagedList<T>>(scope))
            .subscribe({ data ->
                if (first) {
                    first = false
                    success(data)
                    //第一次 判断是否需要请求网络
                    if (shouldFetchFromRemote(data)) {
                        // Page indexes start at 1 here.
                        ifHasNetFetch(1)
                    }
                } else {
                    success(data)
                }
            }, { throwable ->
                ifHasNetFetch(1)
            }, {
                // If the database stream ends, page 1 is fetched from the network; an error does
                // the same.
                ifHasNetFetch(1)
            })

    }

    fun ifHasNetFetch(index: Int) {
        // When offline, nothing is requested and failedInfo gets a network-unavailable failure
        // instead.
        if (NetworkUtils.isNetworkConnected()) {
            fetchRemoteInternal(index,fetchRemote(index, perSize))
        } else {
            failedInfo(MyResult.failure(Errors.ResultsErrorInfo("当前网络不可用，请检查网络设置")))
        }
    }

     private fun fetchRemoteInternal(index: Int, fetchRemote:Flowable<MyResult<List<T>>>) {
         fetchRemote
            .observeOn(RxSchedulers.io)
            .flatMap { result ->
                when (result) {
                    is Success -> {
                        // Page 1 is written even when empty, so that empty result still reaches
                        // the database. For index 3 with an empty list, the write is skipped.
                        if (!(result.data.isEmpty() && index != 1)) {
                            insterToDb(index, result.data)
                        }
                    }
                    else -> {}
                }
                // The result passes on unchanged, so the ui side sees it after the write.
                Flowable.just(result)
            }
            .observeOn(RxSchedulers.ui)
            .`as`<FlowableSubscribeProxy<MyResult<List<T>>>>(autoDisposable<MyResult<List<T>>>(scope))
            .subscribe({ result ->
                when (result) {
                    is Success -> {
                        // Runs for any index, including 1, after the database step.
                        if (result.data.isEmpty()) {
                            emptyData(index)
                        }
                    }
                    is Failure -> {
                        // Results that are neither Success nor Failure are ignored.
                        failedInfo(result)
                    }
                    else -> {}
                }

            }) {
                // Stream errors are wrapped as a failure result.
                failedInfo(MyResult.failure(it))
            }

    }

    /**
     * No-op by default. Subclasses override it to react to an empty page.
     */
    open fun emptyData(index: Int) {
    }
}
