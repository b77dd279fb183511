/*
 * Holds a nullable list of PdfTextImg with has_more, has_pre, nextLastId and total_page alongside
 * it.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextImgEntity(
        val has_more: Boolean?,
        val has_pre: Boolean?,
        val list: List<PdfTextImg>?,
        val nextLastId: Int?,
        val total_page: Int?
)
