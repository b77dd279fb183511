/*
 * Carries a non-null list of FansEntity records together with a msg string.
 */
package com.velvoto.titan.mvvm.entity

data class FansListContent(
        val list: List<FansEntity>,
        val msg: String
)
