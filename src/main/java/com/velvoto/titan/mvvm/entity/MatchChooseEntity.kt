/*
 * Describes one match: each team's names, ranks and scores, plus league, status, time and
 * identifiers.
 */
package com.velvoto.titan.mvvm.entity

data class MatchChooseEntity(
    var guestName: String,
    val guestRank: String,
    val guestScore: Int,
    var homeName: String,
    val leagueNameZhs: String,
    val homeNameZhs: String,
    val guestNameZhs: String,
    val homeRank: String,
    val homeScore: Int,
    var leagueName: String,
    val matchID: Int,
    val matchStatus: Int,
    val matchtime: Long,
    val rawid: String
)
