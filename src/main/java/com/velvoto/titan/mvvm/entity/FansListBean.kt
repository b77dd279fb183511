/*
 * Bundles a numeric code, an errMsg and a type string with a non-null FansListContent.
 */
package com.velvoto.titan.mvvm.entity

data class FansListBean(
        val code: Int,
        val content: FansListContent,
        val errMsg: String,
        val type: String

)
