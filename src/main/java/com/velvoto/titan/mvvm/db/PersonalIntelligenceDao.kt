/*
 * Room access to personal intelligence rows in two scopes: userId with scope type, and the
 * narrower userId, otherUserId and type. Each scope has its own paged query, next-index lookup and
 * delete, so callers have to use the matching trio.
 */
package com.velvoto.titan.mvvm.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity

@Dao
interface PersonalIntelligenceDao {
    /**
     * REPLACE overwrites rows with an existing primary key instead of failing on them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(personalIntelligenceBean: List<PersonalIntelligenceEntity>)


    @Query("select * from tb_personal_intelligence where userId = :myUserId and personalIntelligenceScope = :type ORDER BY indexInResponse ASC")
    fun queryItem(myUserId: String, type: String): DataSource.Factory<Int, PersonalIntelligenceEntity?>?

    @Query("select * from tb_personal_intelligence where userId = :myUserId and otherUserId = :theUserId and personalIntelligenceScope = :type ORDER BY indexInResponse ASC")
    fun queryMyTypeItem(myUserId: String, theUserId: String, type: String): DataSource.Factory<Int, PersonalIntelligenceEntity?>?


    @Query("select MAX(indexInResponse) + 1 from tb_personal_intelligence WHERE userId = :userId AND personalIntelligenceScope = :type")
    fun getNextIndexInReceivedEvents(userId: String, type: String): Int

    /**
     * Counts only within one otherUserId, so rows for another user can share indices; for example,
     * stored indices 0 and 3 give 4.
     */
    @Query("select MAX(indexInResponse) + 1 from tb_personal_intelligence WHERE userId = :userId and otherUserId = :theUserId AND personalIntelligenceScope = :type")
    fun getMyTypeNextIndexInReceivedEvents(userId: String, theUserId: String, type: String): Int

    /**
     * Also removes rows that hold any otherUserId under this type, which empties what
     * queryMyTypeItem would page for those users.
     */
    @Query("delete from tb_personal_intelligence where userId = :userId and personalIntelligenceScope = :type")
    fun clearItem(userId: String, type: String)

    @Query("delete from tb_personal_intelligence where userId = :userId and otherUserId = :theUserId and personalIntelligenceScope = :type")
    fun clearMyTypeItem(userId: String, theUserId: String, type: String)


}
