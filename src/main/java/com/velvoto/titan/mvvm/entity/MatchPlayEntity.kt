/*
 * Holds one match as immutable values: league, each side's name, rank and score, plus its odds
 * sets, with every odds value and goal line kept as a string.
 */
package com.velvoto.titan.mvvm.entity

/**
 * Being a data class, equals, hashCode and copy cover every constructor field.
 */
data class MatchPlayEntity(
    val drawOdds: String,
    val guestName: String,
    val guestRank: String,
    val guestScore: Int,
    val homeName: String,
    val homeRank: String,
    val homeScore: Int,
    val leagueName: String,
    val loseOdds: String,
    val matchID: Int,
    val matchStatus: Int, //MatchStatus
    val rawid: String,
    val rqDrawOdds: String,
    val rqGoal: String,
    val rqloseOdds: String,
    val rqLoseOdds: String,
    val rqWinOdds: String,
    val winOdds: String,
    //双重机会主
    val dcWinOdds: String,
    //双重机会客
    val dcLoseOdds: String,
    //进球大小球
    val overOdds: String,
    val underOdds: String,
    val dxGoal: String
)
