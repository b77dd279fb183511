/*
 * Holds two optional text tags, each null when not supplied.
 */
package com.velvoto.titan.mvvm.entity

data class PersonalIntelligenceStat (
    val tag_recent: String? = null,
    val tag_high: String? = null
)
