package com.velvoto.titan.mvvm.entity

/**
 * Holds an error status, where type and errMsg may be null.
 */
data class StatusErrorBean(val code: Int, val type: String?, val errMsg: String?)
