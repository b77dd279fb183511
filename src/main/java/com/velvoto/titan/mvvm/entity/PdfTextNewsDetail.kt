/*
 * Carries PdfTextNews's id, title and summary plus content, author and a Long create_date.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextNewsDetail(
    val content: String?,
    val id: Int?,
    val summary: String?,
    val title: String?,
    val create_date: Long?,
    val author: String?
)
