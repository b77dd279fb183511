/*
 * Room access to stored OSS tokens, looked up by user id.
 */
package com.velvoto.titan.mvvm.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.velvoto.titan.mvvm.entity.OssTokenEntity

import io.reactivex.Maybe

@Dao
interface OSSTokenDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(ossTokenEntity: OssTokenEntity)


    /**
     * The Maybe emits a row when one matches and completes empty when none does.
     */
    @Query("select * from tb_oss_token where userId = :userId")
    fun queryItem(userId: String): Maybe<OssTokenEntity?>?


    @Query("delete from tb_oss_token")
    fun clearItem()


}
