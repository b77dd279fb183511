/*
 * Converts an OkHttp response body into a FansListBean for use inside an Rx chain. It reads the
 * body into a string, parses that with the shared Gson instance, and wraps the parsed value in
 * MyResult.success.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FansListBean
import com.velvoto.titan.mvvm.util.GsonUtils

import io.reactivex.functions.Function

import okhttp3.ResponseBody

/**
 * Maps a fans response to FansListBean. Holds no state, so concurrent streams can share this
 * single object safely.
 */
object IntelligenceCommonRemoteDataSourceMyFansMapper : Function<ResponseBody, MyResult<FansListBean?>> {
    override fun apply(it: ResponseBody): MyResult<FansListBean?> {
        // The whole body is buffered into one string before parsing; a null result is still
        // reported as success.
        return MyResult.success(GsonUtils.INSTANCE.fromJson(it.string(), FansListBean::class.java))
    }
}
