/*
 * Pairs a PdfTextNewsEntity content with code, errMsg and type, all nullable.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextNewsBean(
    val code: Int?,
    val content: PdfTextNewsEntity?,
    val errMsg: String?,
    val type: String?
)
