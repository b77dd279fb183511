/*
 * Wraps one IntelligenceRecommentContent with a numeric code, error message and type string.
 */
package com.velvoto.titan.mvvm.entity

data class IntelligenceRecommentBean(
    val code: Int,
    val content: IntelligenceRecommentContent,
    val errMsg: String,
    val type: String
)
