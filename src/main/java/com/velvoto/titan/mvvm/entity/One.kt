package com.velvoto.titan.mvvm.entity

/**
 * The intelligence item of info_one ("one"): its author, price, match, content and bets, as the
 * detail screen binds them. followed is a var so the detail screen can flip it after a follow
 * request succeeds; img_list, betRecordList and stat may be absent, and content is empty until
 * the item is bought.
 */
data class One(
    val id: Int,
    val user_id: Int,
    val nick_name: String?,
    val icon: String?,
    val level_code: String?,
    val stat: IntelligenceDetailStat?,
    val title: String?,
    val content: String?,
    val create_date: Long,
    val info_type: Int,
    val paid: Boolean,
    val lose_refund: Boolean,
    val amount: Int,
    val match_id: Int,
    val match_type: Int,
    val match: Match,
    val match_begined: Boolean,
    var followed: Boolean,
    val img_list: List<Img>?,
    val betRecordList: List<BetRecord>?
)
