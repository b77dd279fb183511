/*
 * Request callback: success gets the result, failed carries no details.
 */
package com.velvoto.titan.mvvm.http

interface RequestUrlCallback<T> {
    fun success(result: T)
    fun failed()
}
