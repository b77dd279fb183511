/*
 * Converts a per-user intelligence response body into a PersonalIntelligenceBean for an Rx chain.
 * It reads the whole body as text, parses it with the shared Gson instance, and returns the bean
 * inside MyResult.success.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceBean
import com.velvoto.titan.mvvm.util.GsonUtils

import io.reactivex.functions.Function

import okhttp3.ResponseBody

/**
 * Maps a per-user intelligence response to PersonalIntelligenceBean; a null bean is wrapped as
 * success, not failure.
 */
object IntelligenceCommonRemoteDataSourceUserIntelligenceMapper : Function<ResponseBody, MyResult<PersonalIntelligenceBean?>> {
    override fun apply(it: ResponseBody): MyResult<PersonalIntelligenceBean?> {
        // The body is consumed by string(), so this must be its only reader.
        return MyResult.success(GsonUtils.INSTANCE.fromJson(it.string(), PersonalIntelligenceBean::class.java))
    }
}
