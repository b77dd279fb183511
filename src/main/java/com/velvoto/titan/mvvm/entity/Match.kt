/*
 * Holds one match's team names, logos, ranks, scores, odds strings, times and status codes as a
 * plain data record.
 */
package com.velvoto.titan.mvvm.entity

/**
 * Generated equality and hashing include the mutable homeName, guestName and leagueName, so
 * changing them after using a Match as a hash key changes its hash.
 */
data class Match(
    val drawOdds: String,
    val guestLogo: String,
    var guestName: String,
    val guestRank: String,
    val guestScore: Int,
    val homeLogo: String,
    var homeName: String,
    val homeRank: String,
    val homeScore: Int,
    var leagueName:String,
    val leagueNameZhs:String,
    val homeNameZhs: String,
    val guestNameZhs: String,
    val loseOdds: String,
    val openTimeLong: Long,
    val statgeLastTime: String,
    val matchID: Int,
    val matchStatus: Int,
    val matchTime: Long,
    val rawid: String,
    val rqDrawOdds: String,
    val rqGoal: String,
    val rqLoseOdds: String,
    val rqWinOdds: String,
    val winOdds: String,
    val round: String,
    val type: Int
)
