/*
 * Holds one bet record: its match, odds, creation and modification timestamps, win and error
 * flags, plus a nested BetRightResult of per-outcome flags.
 */
package com.velvoto.titan.mvvm.entity

data class BetRecord(
    val betRightResult: BetRightResult,
    val create_date: Long,
    val id: Int,
    val is_err: Boolean,
    val is_win: Boolean,
    val match_id: Int,
    val modify_date: Long,
    val odds: Double,
    val play_type: String,
    val rq_goal: Double,
    val score_effect: Int,
    val snapshot: String,
    val sport: Int,
    val type: String,
    val user_id: Int
)
