/*
 * Carries a status response: a code, content, a type and an error message.
 */
package com.velvoto.titan.mvvm.entity

/**
 * The code field defaults to -1 when it is not passed in.
 */
data class StatusBean(
        val code: Int = -1,
        val content: StatusContent,
        val type: String,
        val errMsg: String
)
