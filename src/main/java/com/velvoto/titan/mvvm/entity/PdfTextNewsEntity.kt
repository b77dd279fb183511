/*
 * Holds a nullable list of PdfTextNews with has_more and nextLastId beside it.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextNewsEntity(
    val has_more: Boolean?,
    val list: List<PdfTextNews>?,
    val nextLastId: Int?
)
