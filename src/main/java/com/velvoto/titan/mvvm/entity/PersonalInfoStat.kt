/*
 * Holds one user's betting statistics as an immutable value: bet, win, loss and profit totals,
 * high win and loss figures, follower counts and optional tags.
 */
package com.velvoto.titan.mvvm.entity

/**
 * The counts default to 0 and both tags default to null, so callers may omit them, but every other
 * field must be passed.
 */
data class PersonalInfoStat(val createDate: Long, val fans_count: Int=0,val followed_count:Int=0,
                            val highLose: Int, val highLoseTemp: Int, val highWins: Int, val highWinsTemp: Int, val id: Int, val info_count: Int=0, val modifyDate: Long,
                            val recent: Int, val recent_tpl: String, val special_followed_count: Int=0,
                            val totalBet: Double, val totalLose: Double, val totalProfit: Double, val totalProfitRate: Double, val totalWin: Double, val userId: Int,
                            val tag_recent: String? = null, val tag_high:String? = null)
