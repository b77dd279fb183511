package com.velvoto.titan.mvvm.entity

/**
 * Wraps a single status message string.
 */
data class StatusContent(val msg: String)
