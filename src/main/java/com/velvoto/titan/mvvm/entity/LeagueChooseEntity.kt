/*
 * Carries a league ID with two name strings as a plain value record.
 */
package com.velvoto.titan.mvvm.entity

data class LeagueChooseEntity(
    val leagueID: Int,
    var leagueName: String,
    val leagueNameZhs: String
)
