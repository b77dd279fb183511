/*
 * Turns a POST response body into a success result holding its JSON parsed with Any as the target
 * type, as an Rx Function; the object keeps no state, so one instance serves every request that
 * maps this way.
 */
package com.velvoto.titan.mvvm.http

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.util.GsonUtils

import io.reactivex.functions.Function

import okhttp3.ResponseBody

object BaseRemoteDataSourceFetchCommonPostAnyMapper : Function<ResponseBody, MyResult<Any>> {
    override fun apply(body: ResponseBody): MyResult<Any> {
        // string() reads the whole body into memory and can be consumed only once; a second call
        // on the same body fails.
        // Parsing into Any yields Gson's generic tree (maps, lists, numbers, strings), not a typed
        // bean.
        return MyResult.success(GsonUtils.INSTANCE.fromJson(body.string(), Any::class.java))
    }
}
