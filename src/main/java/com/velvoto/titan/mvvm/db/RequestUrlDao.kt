/*
 * Room access to the RequestUrl table, which is read, replaced and cleared as a whole.
 */
package com.velvoto.titan.mvvm.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.velvoto.titan.bean.RequestUrl

import io.reactivex.Maybe

@Dao
interface RequestUrlDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(requestUrl: RequestUrl)


    /**
     * The Maybe emits a row when the table has one and completes empty when it is empty.
     */
    @Query("select * from tb_requestUrl")
    fun queryItem(): Maybe<RequestUrl?>?


    @Query("delete from tb_requestUrl")
    fun clearItem()


}
