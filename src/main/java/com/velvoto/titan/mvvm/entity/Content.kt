/*
 * Wraps a list of MatchIntelligenceEntity items together with a message string.
 */
package com.velvoto.titan.mvvm.entity

data class Content(
    val list: List<MatchIntelligenceEntity>,
    val msg: String
)
