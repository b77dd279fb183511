/*
 * Holds one match record: both teams' names, logos, ranks and scores, the league and round,
 * status, time, and several odds kept as text.
 */
package com.velvoto.titan.mvvm.entity

/**
 * Only guestName, homeName and leagueName are var, so they can be reassigned after construction,
 * and generated equality and hashing include them.
 */
data class PersonalIntelligenceMatch(
    val drawOdds: String,
    val grouping: String,
    val guestLogo: String,
    var guestName: String,
    val guestRank: String,
    val guestScore: Int,
    val homeLogo: String,
    var homeName: String,
    val homeRank: String,
    val homeScore: Int,
    var leagueName: String,
    val leagueNameZhs: String,
    val homeNameZhs: String,
    val guestNameZhs: String,
    val loseOdds: String,
    val matchID: Int,
    val matchStatus: Int,
    val matchTime: Long,
    val rawid: String,
    val round: String,
    val rqDrawOdds: String,
    val rqGoal: Double,
    val rqLoseOdds: String,
    val rqWinOdds: String,
    val type: Int,
    val winOdds: String
)
