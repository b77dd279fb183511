/*
 * Room data access for follow rows, each scoped by My_user_id and Fans_user_id. New rows can be
 * numbered from getNextIndexInReceivedEvents, inserted, paged back by index, and cleared per pair;
 * queryFristItem alone also narrows by Follow_user_id.
 */
package com.velvoto.titan.mvvm.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.velvoto.titan.mvvm.entity.FollowEntity

import io.reactivex.Maybe

@Dao
interface FollowDao {
    /**
     * With REPLACE, a row whose primary key already exists is deleted and written again instead of
     * raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(personalIntelligenceBean: List<FollowEntity>)

    @Update
    fun update(followEntity: FollowEntity)


    @Query("select * from tb_follow where My_user_id = :myUserId AND Fans_user_id = :theUserId ORDER BY index_in_received_events ASC")
    fun queryItem(myUserId: String, theUserId: String): DataSource.Factory<Int, FollowEntity?>?

    @Query("select * from tb_follow where My_user_id = :myUserId AND Fans_user_id = :theUserId and Follow_user_id = :followUserId ORDER BY index_in_received_events ASC limit 1")
    fun queryFristItem(myUserId: String, theUserId: String, followUserId: String): Maybe<FollowEntity>

    /**
     * The counter spans every Follow_user_id in the pair, so indices stay ordered across the whole
     * pair; for example, stored indices 2 and 7 give 8.
     */
    @Query("select MAX(index_in_received_events) + 1 from tb_follow WHERE My_user_id = :myUserId AND Fans_user_id = :theUserId")
    fun getNextIndexInReceivedEvents(myUserId: String, theUserId: String): Int

    /**
     * Removes exactly the rows queryItem pages, so a refresh can clear and then reinsert.
     */
    @Query("delete from tb_follow where My_user_id = :myUserId AND Fans_user_id = :theUserId")
    fun clearItem(myUserId: String, theUserId: String)
}
