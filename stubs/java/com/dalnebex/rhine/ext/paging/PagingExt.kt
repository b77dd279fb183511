/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * a Room DataSource.Factory as a Flowable of PagedLists: a new list whenever the data source is
 * invalidated (its table changed).
 */
package com.dalnebex.rhine.ext.paging

import androidx.paging.DataSource
import androidx.paging.PagedList

import com.dalnebex.rhine.util.RxSchedulers

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler

import java.util.concurrent.Executor

/**
 * Builds the lists with pageSize items a page, loading on fetchSchedulers and delivering on
 * notifySchedulers; boundaryCallback hears when the loaded data runs out.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> DataSource.Factory<Int, out T?>?.toRxPagedList(
    boundaryCallback: PagedList.BoundaryCallback<T>? = null,
    pageSize: Int = 10,
    fetchSchedulers: Scheduler = RxSchedulers.io,
    notifySchedulers: Scheduler = RxSchedulers.ui
): Flowable<PagedList<T>> {
    val factory = requireNotNull(this) { "no DataSource.Factory" } as DataSource.Factory<Int, T>
    val config = PagedList.Config.Builder()
        .setPageSize(pageSize)
        .setEnablePlaceholders(false)
        .build()
    val fetchExecutor = Executor { fetchSchedulers.scheduleDirect(it) }
    val notifyExecutor = Executor { notifySchedulers.scheduleDirect(it) }
    return Flowable.create<PagedList<T>>({ source ->
        // lists come from the first build and from invalidations on other threads
        val emitter = source.serialize()
        var current: DataSource<Int, T>? = null
        var lastKey: Int? = null
        val onInvalidated = object : DataSource.InvalidatedCallback {
            override fun onInvalidated() {
                if (!emitter.isCancelled) {
                    fetchSchedulers.scheduleDirect { emitter.onNext(build()) }
                }
            }

            fun build(): PagedList<T> {
                var list: PagedList<T>
                do {
                    current?.removeInvalidatedCallback(this)
                    val dataSource = factory.create()
                    dataSource.addInvalidatedCallback(this)
                    current = dataSource
                    list = PagedList.Builder(dataSource, config)
                        .setFetchExecutor(fetchExecutor)
                        .setNotifyExecutor(notifyExecutor)
                        .setBoundaryCallback(boundaryCallback)
                        .setInitialKey(lastKey)
                        .build()
                } while (list.isDetached)
                lastKey = list.lastKey as Int?
                return list
            }
        }
        emitter.setCancellable { current?.removeInvalidatedCallback(onInvalidated) }
        emitter.onNext(onInvalidated.build())
    }, BackpressureStrategy.LATEST)
        .subscribeOn(fetchSchedulers)
        .observeOn(notifySchedulers)
}
