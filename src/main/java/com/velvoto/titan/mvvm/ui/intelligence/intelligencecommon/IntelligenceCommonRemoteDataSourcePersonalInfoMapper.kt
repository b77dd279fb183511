/*
 * Converts a personal-info response body into a PersonalInfoBean for an Rx map step. It reads the
 * body as one string, parses it with the shared Gson instance, and always returns the value
 * wrapped in MyResult.success.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PersonalInfoBean
import com.velvoto.titan.mvvm.util.GsonUtils

import io.reactivex.functions.Function

import okhttp3.ResponseBody

/**
 * Maps a personal info response to PersonalInfoBean. Callers must null-check the value inside a
 * successful result.
 */
object IntelligenceCommonRemoteDataSourcePersonalInfoMapper : Function<ResponseBody, MyResult<PersonalInfoBean?>> {
    override fun apply(it: ResponseBody): MyResult<PersonalInfoBean?> {
        // Buffers the whole body into memory before parsing; read errors propagate to the stream.
        return MyResult.success(GsonUtils.INSTANCE.fromJson(it.string(), PersonalInfoBean::class.java))
    }
}
