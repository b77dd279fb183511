/*
 * Holds a flat set of account values, where only isFollow and isSpecial are var and only pay_types
 * may be null.
 */
package com.velvoto.titan.mvvm.entity

/**
 * Data class equality and hashCode include isFollow and isSpecial, so changing them alters both.
 */
data class PersonalInfoEntity(
    val authStatus: String,
    val daily_pay_count: Int,
    val daily_total_count: Int,
    val day_published_count: Int,
    val day_published_pay_count: Int,
    val title_limit: Int,
    val content_limit: Int,
    val icon: String,
    val income: Int,
    val ios_cash_able: Double,
    val ios_cash_rate: Double,
    val is_member: Int,
    val level_code: String,
    val level_id: Int,
    val level_name: String,
    val msg: String,
    val nick_name: String,
    val pay_types: List<Int>?,
    val stat: PersonalInfoStat,
    val tookOut: Int,
    var isFollow: Boolean,
    var isSpecial: Boolean,
    val userInfo: String
)
