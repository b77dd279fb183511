/*
 * Response wrapper pairing a status code and error text with the token content.
 */
package com.velvoto.titan.mvvm.entity

data class OssTokenBean(
        val type: String,
        val content: OssTokenEntity,
        val code: Int,
        val errMsg: String
)
