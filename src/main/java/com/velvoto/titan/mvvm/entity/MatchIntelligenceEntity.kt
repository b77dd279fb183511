/*
 * Holds one match intelligence record: its constructor values are fixed except p_id, and stat
 * carries a parsed MatchIntelligenceStat that repeats the two tag fields.
 */
package com.velvoto.titan.mvvm.entity

/**
 * Only constructor properties count in equals, hashCode, toString and copy; indexInResponse, type
 * and myUserId are ignored there, and copy resets them to -1 and empty strings.
 */
data class MatchIntelligenceEntity(
    val amount: Int,
    val content: String,
    val create_date: Long,
    val icon: String,
    val id: Int,
    val info_type: Int,
    val match_id: Int,
    val match_type: Int,
    val modify_date: Long,
    val betWin: Boolean? = null,
    val paid: Boolean,
    val new_member_type_id: Int,
    val nick_name: String,
    val title: String,
    val user_id: Int,
    val lose_refund: Boolean,
    val level_code: String,

    /**
     * ???????? 之前字段 最近” 或“ 最近2年
     */
    val tag_recent: String? = null,

    /**
     * ???????? -之前字段 和近期头部最后一场最高值
     */
    val tag_high: String? = null,
    /**
     * 解析后的stat
     */
    val stat: MatchIntelligenceStat,
    var p_id: Long //主键
) {
    //在最初list中的排序
    var indexInResponse = -1

    //粉丝情报类型
    var type = ""

    //我的user_id
    var myUserId = ""
}
