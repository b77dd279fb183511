/*
 * Keeps the intelligence, follow and fans lists in the Room database, and scopes every row to the
 * signed-in uid that SPUtils returns at the moment of each call. The fetch methods turn DAO
 * queries into Rx paged lists, and their boundary callback asks for more data when paging runs out
 * of rows. Each clear-and-insert method wipes one scope and then appends the new page through the
 * matching insert method. The insert methods number rows to continue from the index the DAO
 * reports and fill in derived fields before writing. The update methods and the single-row queries
 * handle changes to one row at a time.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import androidx.paging.PagedList

import arrow.core.Some
import arrow.core.toOption

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.dalnebex.rhine.ext.paging.toRxPagedList
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.db.FansDao
import com.velvoto.titan.mvvm.db.FollowDao
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.db.PersonalIntelligenceDao
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.utils.SPUtils

import io.reactivex.Flowable
import io.reactivex.Maybe

class IntelligenceCommonLocalDataSource constructor(private val db: MyDataBase) : ILocalDataSource {

    /**
     * Rows are filtered by the current uid and type, so a change of account gives a different
     * list. The boundary callback is how paging reports reaching the end of the stored rows.
     */
    fun fetchPagedListFromDb(type: String, boundaryCallback: PagedList.BoundaryCallback<PersonalIntelligenceEntity>) =
        db.personalInetlligenceDoa().queryItem(SPUtils.getInstance().uid, type)
            .toRxPagedList(boundaryCallback = boundaryCallback)

    fun fetchMyTypeListFromDb(
        type: String,
        theUserId: String,
        boundaryCallback: PagedList.BoundaryCallback<PersonalIntelligenceEntity>
    ) =
        db.personalInetlligenceDoa().queryMyTypeItem(SPUtils.getInstance().uid, theUserId, type)
            .toRxPagedList(boundaryCallback = boundaryCallback)

    fun fetchFollowListFromDb(
        theUserId: String,
        boundaryCallback: PagedList.BoundaryCallback<FollowEntity>
    ) =
        db.followDoa().queryItem(SPUtils.getInstance().uid, theUserId)
            .toRxPagedList(boundaryCallback = boundaryCallback)

    fun fetchFansListFromDb(
        theUserId: String,
        boundaryCallback: PagedList.BoundaryCallback<FansEntity>
    ) =
        db.fansDoa().queryItem(SPUtils.getInstance().uid, theUserId)
            .toRxPagedList(boundaryCallback = boundaryCallback)

    /**
     * The clear runs in its own transaction before the insert starts, so the index lookup inside
     * the insert already sees the emptied scope.
     */
    fun clearOldAndInsertNewData(newPage: List<PersonalIntelligenceEntity>, type: String) {
        db.runInTransaction {
            db.personalInetlligenceDoa().clearItem(SPUtils.getInstance().uid, type)
        }
        insertNewPagedEventData(type, newPage)
    }

    fun clearOldAndInsertNewMyTypeData(
        newPage: List<PersonalIntelligenceEntity>,
        type: String,
        theUserId: String
    ) {
        db.runInTransaction {
            db.personalInetlligenceDoa()
                .clearMyTypeItem(SPUtils.getInstance().uid, theUserId, type)
        }
        insertMyTypeNewPagedEventData(type, theUserId, newPage)
    }

    fun clearOldAndInsertNewFollowData(
        newPage: List<FollowEntity>,
        theUserId: String
    ) {
        db.runInTransaction {
            db.followDoa().clearItem(SPUtils.getInstance().uid, theUserId)
        }
        insertFollowNewPagedEventData(theUserId, newPage)
    }

    fun clearOldAndInsertNewFansData(
        newPage: List<FansEntity>,
        theUserId: String
    ) {
        db.runInTransaction {
            db.fansDoa().clearItem(SPUtils.getInstance().uid, theUserId)
        }
        insertFansNewPagedEventData(theUserId, newPage)
    }

    /**
     * The lookup and the insert share one transaction, so the next index cannot change between
     * them. Example: if the DAO returns 20 and the page has 3 items, indexInResponse becomes 20,
     * 21 and 22.
     */
    fun insertNewPagedEventData(type: String, newPage: List<PersonalIntelligenceEntity>) {
        db.runInTransaction {
            val nextIndexInResponse =
                db.personalInetlligenceDoa().getNextIndexInReceivedEvents(
                    SPUtils.getInstance().uid, type
                )
            // The entities are changed in place with apply, so the objects in the caller's list
            // come back carrying these field values.
            db.personalInetlligenceDoa().insert(
                newPage.mapIndexed { index, personalIntelligenceEntity ->
                    personalIntelligenceEntity.apply {
                        indexInResponse = nextIndexInResponse + index
                        myUserId = SPUtils.getInstance().uid
                        funType = type
                        // Only leagueName is checked. When it is null or empty, the league, guest
                        // and home names are all taken from their Zhs fields together.
                        if (match.leagueName.isNullOrEmpty()) {
                            match.leagueName = match.leagueNameZhs
                            match.guestName = match.guestNameZhs
                            match.homeName = match.homeNameZhs
                        }
                        // The key is read from hashCode() after the fields above have been
                        // assigned.
                        key = hashCode().toLong()
                    }
                })
        }
    }

    /**
     * Works like insertNewPagedEventData, but both the index lookup and the stored rows are scoped
     * by theUserId as well as by uid and type.
     */
    fun insertMyTypeNewPagedEventData(
        type: String,
        theUserId: String,
        newPage: List<PersonalIntelligenceEntity>
    ) {
        db.runInTransaction {
            val nextIndexInResponse =
                db.personalInetlligenceDoa().getMyTypeNextIndexInReceivedEvents(
                    SPUtils.getInstance().uid, theUserId, type
                )
            db.personalInetlligenceDoa().insert(
                newPage.mapIndexed { index, personalIntelligenceEntity ->
                    personalIntelligenceEntity.apply {
                        this.indexInResponse = nextIndexInResponse + index
                        myUserId = SPUtils.getInstance().uid
                        funType = type
                        if (match.leagueName.isNullOrEmpty()) {
                            match.leagueName = match.leagueNameZhs
                            match.guestName = match.guestNameZhs
                            match.homeName = match.homeNameZhs
                        }
                        key = hashCode().toLong()
                    }
                })
        }
    }

    fun insertFollowNewPagedEventData(
        theUserId: String,
        newPage: List<FollowEntity>
    ) {
        db.runInTransaction {
            val nextIndexInResponse =
                db.followDoa().getNextIndexInReceivedEvents(SPUtils.getInstance().uid, theUserId)
            db.followDoa().insert(newPage.mapIndexed { index, data ->
                data.apply {
                    indexInResponse = nextIndexInResponse + index
                    myUserId = SPUtils.getInstance().uid
                    // A null followed_mutual becomes None and leaves followed_him and followed_me
                    // untouched.
                    val mutual = data.followed_mutual.toOption()
                    when (mutual) {
                        is Some -> {
                            val mutualData = mutual.t!!
                            // Any non-null followed_mutual sets followed_him to 1. A mutual value
                            // of 0 sets followed_me to 0, and any other value, for example 2, sets
                            // it to 1.
                            followed_him = 1
                            val followed = mutualData.toInt() == 0
                            if (followed) {
                                followed_me = 0
                            } else if (!followed) {
                                followed_me = 1
                            }
                        }
                        else -> {}
                    }
                    // As with the intelligence rows, the key is read from hashCode() only after
                    // the flags are set.
                    key = hashCode().toLong()
                }
            })
        }
    }

    fun insertFansNewPagedEventData(
        theUserId: String,
        newPage: List<FansEntity>
    ) {
        db.runInTransaction {
            val nextIndexInResponse =
                db.fansDoa().getNextIndexInReceivedEvents(SPUtils.getInstance().uid, theUserId)
            db.fansDoa().insert(newPage.mapIndexed { index, data ->
                data.apply {
                    indexInResponse = nextIndexInResponse + index
                    myUserId = SPUtils.getInstance().uid
                    val mutual = data.followed_mutual.toOption()
                    when (mutual) {
                        is Some -> {
                            val mutualData = mutual.t!!
                            // This mirrors the follow case. A present followed_mutual sets
                            // followed_me to 1, and followed_him becomes 0 when the value is 0 and
                            // 1 otherwise.
                            followed_me = 1
                            val followed = mutualData.toInt() == 0
                            if (followed) {
                                followed_him = 0
                            } else if (!followed) {
                                followed_him = 1
                            }
                        }
                        else -> {}
                    }
                    key = hashCode().toLong()
                }
            })
        }
    }

    /**
     * Writes the row as given. Its flags are not recomputed here, unlike in the insert path.
     */
    fun updateFollowData(data: FollowEntity) {
        db.runInTransaction {
            db.followDoa().update(data)
        }
    }

    fun updateFansData(data: FansEntity) {
        db.runInTransaction {
            db.fansDoa().update(data)
        }
    }

    /**
     * The caller passes every id, uid included, instead of reading SPUtils. Work is subscribed on
     * the io scheduler and results are delivered on the ui scheduler.
     */
    fun queryFristFollowEntity(myUserId: String,theUserId: String,folloedUserId: String)=
        db.followDoa().queryFristItem(myUserId,theUserId,folloedUserId)
            .subscribeOn(RxSchedulers.io)
            .observeOn(RxSchedulers.ui)

    /**
     * Same scheduling as queryFristFollowEntity, but the lookup takes only the two user ids.
     */
    fun queryFristFansEntity(myUserId: String,theUserId: String)=
        db.fansDoa().queryFristItem(myUserId,theUserId)
            .subscribeOn(RxSchedulers.io)
            .observeOn(RxSchedulers.ui)
}
