/*
 * Parses a special-follow action response body into a StatusBean for an Rx mapping step. The body
 * is read to text, handed to the shared Gson instance, and the resulting bean is wrapped in
 * MyResult.success.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.util.GsonUtils

import io.reactivex.functions.Function

import okhttp3.ResponseBody

/**
 * Maps a special-follow action response to StatusBean; a successful result may still hold a null
 * status.
 */
object IntelligenceCommonRemoteDataSourceSpecialFollowStatusMapper : Function<ResponseBody,MyResult<StatusBean?>> {
    override fun apply(it: ResponseBody): MyResult<StatusBean?> {
        // Reads the body once. The status fields inside the bean decide whether the action worked.
        return MyResult.success(GsonUtils.INSTANCE.fromJson(it.string(),StatusBean::class.java))
    }
}
