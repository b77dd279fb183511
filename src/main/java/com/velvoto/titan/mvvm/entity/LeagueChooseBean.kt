package com.velvoto.titan.mvvm.entity

/**
 * 情报分析赛事筛选
 */

data class LeagueChooseBean(
        val code: Int,
        val content: LeagueChooseContent,
        val errMsg: String,
        val type: String
)
