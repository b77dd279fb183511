/*
 * Pairs a PdfTextImgEntity content with code, errMsg and type, all nullable.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextImgBean(
        val code: Int?,
        val content: PdfTextImgEntity?,
        val errMsg: String?,
        val type: String?
)
