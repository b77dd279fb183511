/*
 * Room data access for match intelligence rows, paged and cleared per match id and match type,
 * with a running index for ordering.
 */
package com.velvoto.titan.mvvm.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity

@Dao
interface MatchIntelligencenItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(matchIntelligenceItemEntity: List<MatchIntelligenceEntity>)

    @Query("select * from tb_match_intelligence where match_id = :matchId and match_type = :type ORDER BY index_in_received_events ASC")
    fun queryItem(matchId: Int,type: String): DataSource.Factory<Int, MatchIntelligenceEntity?>

    /**
     * Unlike the query and delete, this ignores match_type: if type A holds indices 0 to 2 and
     * type B holds 0 to 5, both get 6.
     */
    @Query("select MAX(index_in_received_events) + 1 from tb_match_intelligence WHERE match_id = :matchId")
    fun getNextIndexInReceivedEvents(matchId: Int): Int

    /**
     * Deletes only the given type, so other types of the same match keep their rows and still
     * count toward the next index.
     */
    @Query("delete from tb_match_intelligence where match_id = :matchId and match_type = :type")
    fun clearItemFotMatchId(matchId: Int,type: String)
}
