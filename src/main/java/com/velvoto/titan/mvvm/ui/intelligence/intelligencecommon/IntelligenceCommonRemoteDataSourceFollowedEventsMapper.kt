/*
 * Turns each events page response into a PersonalIntelligenceBean result by reading the body's
 * JSON text and parsing it against that bean class. Nothing is checked beyond parsing, so an error
 * the server reports inside the JSON still arrives as a success.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceBean
import com.velvoto.titan.mvvm.util.GsonUtils

import io.reactivex.functions.Function

import okhttp3.ResponseBody

/**
 * Stateless mapper, so one shared instance serves every events page request; the parsed bean is
 * nullable, so subscribers must handle a null success.
 */
object IntelligenceCommonRemoteDataSourceFollowedEventsMapper : Function<ResponseBody, MyResult<PersonalIntelligenceBean?>> {
    override fun apply(it: ResponseBody): MyResult<PersonalIntelligenceBean?> {
        // string() reads the whole body once and consumes it. Any exception thrown here reaches
        // the Rx stream as an error.
        return MyResult.success(GsonUtils.INSTANCE.fromJson(it.string(), PersonalIntelligenceBean::class.java))
    }
}
