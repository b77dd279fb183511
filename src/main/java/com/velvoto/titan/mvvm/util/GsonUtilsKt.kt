/*
 * Extension helpers that convert values to and from JSON with the shared Gson.
 */
@file:JvmName("GsonUtilsKt")

package com.velvoto.titan.mvvm.util

fun <T>T.toJson() : String = GsonUtils.INSTANCE.toJson(this)

private inline fun <reified T> String.fromJson() : T = GsonUtils.INSTANCE.fromJson(this, T::class.java)
