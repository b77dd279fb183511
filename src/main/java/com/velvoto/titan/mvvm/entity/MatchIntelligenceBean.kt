/*
 * Holds a response with a status code, error text, a type string and a Content payload, beside the
 * MATCH_INTELLIGENCE constant.
 */
package com.velvoto.titan.mvvm.entity

const val MATCH_INTELLIGENCE="match"

data class MatchIntelligenceBean(
    val code: Int,
    val content: Content,
    val errMsg: String,
    val type: String
)
