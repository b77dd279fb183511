/*
 * Holds a nullable list of strings, so readers must handle null.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextTabEntity(
    val list: List<String>?
)
