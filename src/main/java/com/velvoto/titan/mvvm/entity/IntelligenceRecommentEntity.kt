/*
 * Holds one recommended intelligence item as non-null fields: title, content, user id, nickname,
 * icon, level, match id and type, amount, paid state and count, and two Long dates.
 */
package com.velvoto.titan.mvvm.entity

data class IntelligenceRecommentEntity(
        val amount: Int,
        val content: String,
        val create_date: Long,
        val icon: String,
        val id: Int,
        val info_type: Int,
        val level_code: String,
        val level_id: Int,
        val level_name: String,
        val match_id: Int,
        val match_type: Int,
        val modify_date: Long,
        val new_member_type_id: Int,
        val nick_name: String,
        val paid: Boolean,
        val paid_count: Int,
        val title: String,
        val user_id: Int
)
