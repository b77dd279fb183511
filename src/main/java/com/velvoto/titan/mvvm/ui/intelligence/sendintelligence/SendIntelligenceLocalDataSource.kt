/*
 * Keeps OSS tokens for the current SPUtils user: reads query by that uid, and writes clear the
 * table before inserting the entity stamped with the uid.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.dalnebex.rhine.ext.addDbScheduler
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.entity.OssTokenEntity
import com.velvoto.titan.utils.SPUtils
import io.reactivex.Completable
import io.reactivex.Maybe

class SendIntelligenceLocalDataSource(private val db: MyDataBase) : ILocalDataSource {

    /**
     * 查询OSS Token
     * */
    fun fetchTestToken(): Maybe<OssTokenEntity> {
        return db.oSSTokenDao().queryItem(SPUtils.getInstance().uid).addDbScheduler()
    }

    /**
     * 清理本地Token
     * */
    private fun deleteTestToken(): Completable {
        // This runs eagerly on the calling thread as soon as insertToken is invoked, not when the
        // returned Completable is subscribed.
        db.runInTransaction { db.oSSTokenDao().clearItem() }
        return Completable.complete()
    }

    /**
     * 插入新的Token
     * */
    fun insertToken(ossTokenEntity: OssTokenEntity): Completable {
        return deleteTestToken()
            .observeOn(RxSchedulers.io)
            .subscribeOn(RxSchedulers.io)
            .doOnComplete {
                // The row is tagged with the current uid so that fetchTestToken finds it; the
                // insert runs on the io scheduler only after subscription.
                ossTokenEntity.myUserId = SPUtils.getInstance().uid
                db.oSSTokenDao().insert(ossTokenEntity)
            }
    }
}
