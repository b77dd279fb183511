package com.velvoto.titan.mvvm.entity

/**
 * A picture of an intelligence item, as sent in imgDto: large and thumb urls with the large
 * picture's size in pixels.
 */
data class Img(
    val large: String,
    val thumb: String,
    val width: Int,
    val height: Int
)
