/*
 * Wraps the value parsed from a response body's JSON text, with Any as the target type, in a
 * success result.
 */
package com.velvoto.titan.mvvm.http

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.util.GsonUtils
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object BaseRemoteDataSourceAnyMapper15: Function<ResponseBody, MyResult<Any>> {
    /**
     * Reads the whole body as a string, which consumes it; the result is always wrapped as
     * success.
     */
    override fun apply(body: ResponseBody): MyResult<Any> {
        // Read and parse errors are thrown rather than wrapped as a failure result.
        return MyResult.success(GsonUtils.INSTANCE.fromJson(body.string(), Any::class.java))
    }

}
