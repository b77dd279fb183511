/*
 * Pairs a nullable PdfTextTabEntity payload with nullable code, errMsg and type.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextTabBean(
    val code: Int?,
    val content: PdfTextTabEntity?,
    val errMsg: String?,
    val type: String?
)
