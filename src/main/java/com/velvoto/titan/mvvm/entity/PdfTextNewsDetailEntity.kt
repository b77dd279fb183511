/*
 * Holds a single PdfTextNewsDetail in the field one, which may be null.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextNewsDetailEntity(
    val one: PdfTextNewsDetail?
)
