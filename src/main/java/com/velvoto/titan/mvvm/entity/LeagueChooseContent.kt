/*
 * Holds the LeagueChooseEntity list that LeagueChooseBean carries as its content.
 */
package com.velvoto.titan.mvvm.entity

data class LeagueChooseContent(
        val list: List<LeagueChooseEntity>
)
