package com.velvoto.titan.mvvm.entity

/**
 * The intelligence item of info_one ("one"): its author, price, match and bets. followed is a var
 * so the detail screen can flip it after a follow request succeeds; img_list and betRecordList may
 * be absent.
 */
data class One(
    val id: Int,
    val user_id: Int,
    val nick_name: String?,
    val amount: Int,
    val match_id: Int,
    val match_type: Int,
    val match: Match,
    val match_begined: Boolean,
    var followed: Boolean,
    val img_list: List<Img>?,
    val betRecordList: List<BetRecord>?
)
