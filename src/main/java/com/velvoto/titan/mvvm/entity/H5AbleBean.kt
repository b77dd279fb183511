/*
 * Response envelope with code, type and error message around an H5AbleContent.
 */
package com.velvoto.titan.mvvm.entity

data class H5AbleBean (val code: Int, val content: H5AbleContent, val type: String, val errMsg: String)
