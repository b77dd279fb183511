/*
 * Pairs a PdfTextNewsDetailEntity content with code, errMsg and type, all nullable.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextNewsDetailBean(
    val code: Int?,
    val content: PdfTextNewsDetailEntity?,
    val errMsg: String?,
    val type: String?
)
