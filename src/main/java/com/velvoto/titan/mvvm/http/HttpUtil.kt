package com.velvoto.titan.mvvm.http

import com.velvoto.titan.utils.LogUtils

/**
 * Logs the base url and path, and returns the path unchanged.
 */
fun setBaseURL(baseUrl: String, path: String): String {
    // Only logs. The base url is never used in the returned value.
    LogUtils.logE("ss", "baseurl:$baseUrl path:$path")
    return path
}

/**
 * The receiver form of setBaseURL, for callers that write base.setBaseURL(path).
 */
@JvmName("setBaseURLOn")
fun String.setBaseURL(path: String): String = setBaseURL(this, path)
