package com.velvoto.titan.mvvm.http

import com.google.gson.Gson
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.util.GsonUtils

import io.reactivex.functions.Function

import okhttp3.ResponseBody

object BaseRemoteDataSourceFetchCommonPostInlinedNewCastToMyresultClosure2 : Function<ResponseBody, MyResult<Any>> {
    override fun apply(it: ResponseBody): MyResult<Any> {
        // string() reads the whole body into memory and can be consumed only once; a second call
        // on the same body fails.
        val responseStr = it.string()
        val gson: Gson = GsonUtils.INSTANCE
        // Parsing into Any yields Gson's generic tree (maps, lists, numbers, strings), not a typed
        // bean.
        return MyResult.success(gson.fromJson(responseStr, Any::class.java))
    }
}
