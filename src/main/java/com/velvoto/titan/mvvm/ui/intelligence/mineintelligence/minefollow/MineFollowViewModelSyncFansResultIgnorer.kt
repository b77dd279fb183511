/*
 * Stateless onNext Consumer for the fans-sync stream, paired with the complete ignorer and the
 * error toaster in the same package.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import com.velvoto.titan.mvvm.entity.FansEntity

import io.reactivex.functions.Consumer

/**
 * Success callback of the fans sync; the result is ignored on purpose, so success changes no state
 * here.
 */
internal object MineFollowViewModelSyncFansResultIgnorer : Consumer<FansEntity> {
    /**
     * The parameter is nullable, so a null passed from Java reaches this empty body without a
     * Kotlin null check throwing.
     */
    override fun accept(entity: FansEntity?) {

    }
}
