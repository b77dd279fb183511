/*
 * Carries one boolean flag per outcome kind: plain, rq-prefixed, dc-prefixed and over/under.
 */
package com.velvoto.titan.mvvm.entity

data class BetRightResult(
    val draw: Boolean,
    val lose: Boolean,
    val rqdraw: Boolean,
    val rqlose: Boolean,
    val rqwin: Boolean,
    val win: Boolean,
    val dcwin: Boolean,
    val dclose: Boolean,
    val over: Boolean,
    val under: Boolean
)
