/*
 * Holds one response: a status code, error text, a type string and a MatchChooseContent payload.
 */
package com.velvoto.titan.mvvm.entity

data class MatchChooseBean(
    val code: Int,
    val content: MatchChooseContent,
    val errMsg: String,
    val type: String
)
