/*
 * Room data access for fan rows, each read, index lookup and delete scoped by the pair of
 * My_user_id and Follow_user_id. Callers can ask getNextIndexInReceivedEvents for the next index
 * to give new rows, insert them, and page them back through queryItem in that index order.
 */
package com.velvoto.titan.mvvm.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.velvoto.titan.mvvm.entity.FansEntity

import io.reactivex.Maybe

@Dao
interface FansDao {
    /**
     * REPLACE deletes any existing row with the same primary key and inserts the new one, so
     * re-sent rows overwrite rather than fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(personalIntelligenceBean: List<FansEntity>)

    @Update
    fun update(fansEntity: FansEntity)

    @Query("select * from tb_fans where My_user_id = :myUserId AND Follow_user_id = :theUserId ORDER BY index_in_received_events ASC")
    fun queryItem(myUserId: String, theUserId: String): DataSource.Factory<Int, FansEntity?>?

    @Query("select * from tb_fans where My_user_id = :myUserId AND Follow_user_id = :theUserId  ORDER BY index_in_received_events ASC limit 1")
    fun queryFristItem(myUserId: String, theUserId: String): Maybe<FansEntity>

    /**
     * Adds one to the highest stored index in the pair, so indices 0, 1 and 4 give 5, and gaps are
     * not filled. In SQL, MAX over no rows is NULL.
     */
    @Query("select MAX(index_in_received_events) + 1 from tb_fans WHERE My_user_id = :myUserId AND Follow_user_id = :theUserId")
    fun getNextIndexInReceivedEvents(myUserId: String, theUserId: String): Int

    @Query("delete from tb_fans where My_user_id = :myUserId AND Follow_user_id = :theUserId")
    fun clearItem(myUserId: String, theUserId: String)
}
