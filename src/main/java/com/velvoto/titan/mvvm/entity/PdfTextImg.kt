/*
 * Holds one image item's id, img, thumb, tag, orders and news_count, each possibly null.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextImg(
        val id: Int?,
        val img: String?,
        val news_count: Int?,
        val orders: Int?,
        val tag: String?,
        val thumb: String?
)
