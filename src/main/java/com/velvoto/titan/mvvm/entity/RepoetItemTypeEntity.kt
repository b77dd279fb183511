/*
 * Pairs a code string with a name; equality compares both.
 */
package com.velvoto.titan.mvvm.entity

data class RepoetItemTypeEntity(
    val code: String,
    val name: String
)
