/*
 * Carries the list of MatchChooseEntity records inside a MatchChooseBean response.
 */
package com.velvoto.titan.mvvm.entity

data class MatchChooseContent(
    val list: List<MatchChooseEntity>
)
