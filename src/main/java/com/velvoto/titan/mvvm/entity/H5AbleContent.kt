/*
 * Message plus the h5_able flag, which is 1 when not supplied.
 */
package com.velvoto.titan.mvvm.entity

data class H5AbleContent (val msg: String, val h5_able: Int = 1)
