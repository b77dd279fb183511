/*
 * A stateless RxJava success Consumer typed for a nullable FansEntity, so one object can be
 * shared, including by streams whose values may be null.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import com.velvoto.titan.mvvm.entity.FansEntity

import io.reactivex.functions.Consumer

/**
 * Success callback for the fans sync stream; the emitted entity is ignored, so a successful sync
 * has no visible effect.
 */
internal object OtherWatchViewModelSyncFansResultIgnorer: Consumer<FansEntity?> {

    @Throws(Exception::class)
    override fun accept(t: FansEntity?) {

    }
}
