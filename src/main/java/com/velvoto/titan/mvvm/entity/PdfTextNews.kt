/*
 * Holds one news item's id, title and summary, each possibly null.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextNews(
    val id: Int?,
    val summary: String?,
    val title: String?
)
