/*
 * Holds one paid content item as constructor fields with nested match and stat objects; the three
 * body properties are mutable, and Kotlin leaves them out of the generated equals, hashCode,
 * toString and copy.
 */
package com.velvoto.titan.mvvm.entity

/**
 * 资讯实体
 */
data class PersonalIntelligenceEntity(
    val amount: Int,
    val betWin: Boolean? = null,
    val content: String,
    val create_date: Long,
    val icon: String,
    val id: Int,
    val info_type: Int,
    val level_code: String,
    val level_id: Int,
    val level_name: String,
    val match: PersonalIntelligenceMatch,
    val match_begined: Boolean,
    val match_id: Int,
    val match_type: Int,
    val modify_date: Long,
    val new_member_type_id: Int,
    val nick_name: String,
    val paid: Boolean,
    val paid_count: Int,
    val title: String,
    val user_id: Int,
    val lose_refund: Boolean,
    val stat: PersonalIntelligenceStat,
    var key: Long
) {
    /**
     * Starts at -1 until a caller assigns a position.
     */
    var indexInResponse: Int = -1
    var funType = ""
    var myUserId = ""
}
