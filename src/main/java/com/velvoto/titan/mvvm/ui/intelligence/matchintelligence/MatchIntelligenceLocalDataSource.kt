/*
 * Keeps match intelligence entries in the local database and serves them back as an Rx paged list.
 * Reading takes the rows for one match with type "match" in pages of ten on the io scheduler, and
 * the boundary callback is told when the list reaches its edges. Writing goes through
 * insertNewPagedEventData, which stamps each row with a running index, the type, the user id and a
 * key. clearOldAndInsertNewData deletes the match's rows first and then appends the page the same
 * way.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence

import androidx.paging.PagedList
import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.dalnebex.rhine.ext.paging.toRxPagedList
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity
import com.velvoto.titan.utils.SPUtils
import io.reactivex.Flowable

class MatchIntelligenceLocalDataSource(private val db: MyDataBase): ILocalDataSource {
    fun fetchPagedListFromDb(matchId:Int, boundaryCallback :PagedList.BoundaryCallback<MatchIntelligenceEntity>): Flowable<PagedList<MatchIntelligenceEntity>> = db
        .matchIntelligenceItemDao()
        .queryItem(matchId,"match")
        .toRxPagedList(boundaryCallback = boundaryCallback,fetchSchedulers = RxSchedulers.io,pageSize = 10)

    fun clearOldAndInsertNewData(newPage: List<MatchIntelligenceEntity>,matchId: Int) {
        db.runInTransaction {
            db.matchIntelligenceItemDao().clearItemFotMatchId(matchId,"match")
        }
        // Runs after the delete has committed, so the next index is read from the match without
        // its old rows.
        insertNewPagedEventData(matchId,newPage)
    }

    fun insertNewPagedEventData(matchId:Int, newPage: List<MatchIntelligenceEntity>) {
        db.runInTransaction {
            //获取已接收数据的下一个index
            val nextIndex = db.matchIntelligenceItemDao().getNextIndexInReceivedEvents(matchId)
            //将当前获取成功的事件数据list转化成带有index的数据
            val newInfoInPage = newPage.mapIndexed { index, item ->
                item.indexInResponse = nextIndex + index
                item.type = "match"
                item.myUserId = SPUtils.getInstance().uid
                // Set last, from the item's hashCode, so two items that hash alike get the same
                // p_id.
                item.p_id = item.hashCode().toLong()
                item
            }

            db.matchIntelligenceItemDao().insert(newInfoInPage)
        }
    }
}
