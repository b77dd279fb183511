package com.velvoto.titan.mvvm.entity

/**播报员
 *
 */
data class MatchPlayBean(
    val code : Int,
    val content : MatchPlayContent,
    val errMsg : String,
    val type : String
)
