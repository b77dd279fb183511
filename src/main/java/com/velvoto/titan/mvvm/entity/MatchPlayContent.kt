/*
 * Wraps a MatchPlayEntity together with a message and play_type string.
 */
package com.velvoto.titan.mvvm.entity

data class MatchPlayContent(
    val match : MatchPlayEntity,
    val msg : String,
    val play_type : String
)
