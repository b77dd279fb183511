/*
 * Turns a response body into a PersonalIntelligenceBean wrapped in MyResult.success, for use as an
 * Rx mapping function. The body text is parsed by the shared Gson instance, and nothing here
 * inspects the bean's fields.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceBean
import com.velvoto.titan.mvvm.util.GsonUtils

import io.reactivex.functions.Function

import okhttp3.ResponseBody

/**
 * Same body-to-PersonalIntelligenceBean mapping as the first events mapper; a null bean still
 * arrives wrapped as success, never as failure.
 */
object IntelligenceCommonRemoteDataSourcePaidEventsMapper : Function<ResponseBody, MyResult<PersonalIntelligenceBean?>> {
    /**
     * Gson parses against the PersonalIntelligenceBean class, so JSON keys with no matching field
     * are ignored.
     */
    override fun apply(it: ResponseBody): MyResult<PersonalIntelligenceBean?> {
        // The body can be read only once, so nothing upstream may call string() before this mapper
        // runs.
        return MyResult.success(GsonUtils.INSTANCE.fromJson(it.string(), PersonalIntelligenceBean::class.java))
    }
}
