/*
 * A stateless Rx Function object that turns a response body's JSON into a StatusBean result; the
 * nullable type parameter lets a null parsed value be wrapped as a success without a type error.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.util.GsonUtils

import io.reactivex.functions.Function

import okhttp3.ResponseBody

/**
 * Maps a follow action response to StatusBean; success here only means parsing finished, not that
 * the action succeeded.
 */
object IntelligenceCommonRemoteDataSourceFollowStatusMapper : Function<ResponseBody, MyResult<StatusBean?>> {
    override fun apply(it: ResponseBody): MyResult<StatusBean?> {
        // string() consumes the body. Parse exceptions escape apply and become stream errors.
        return MyResult.success(GsonUtils.INSTANCE.fromJson(it.string(), StatusBean::class.java))
    }
}
