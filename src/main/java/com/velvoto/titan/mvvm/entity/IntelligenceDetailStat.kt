/*
 * Holds two optional tag strings, both null unless passed in.
 */
package com.velvoto.titan.mvvm.entity

data class IntelligenceDetailStat(
    val tag_recent: String? = null,
    val tag_high: String? = null
)
