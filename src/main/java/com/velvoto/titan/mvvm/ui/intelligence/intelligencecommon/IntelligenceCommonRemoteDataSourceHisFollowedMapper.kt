/*
 * Turns a raw HTTP response body into a FollowListBean for an Rx map step. It reads the whole body
 * as text, parses it with the shared Gson instance and always wraps the outcome in
 * MyResult.success.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FollowListBean
import com.velvoto.titan.mvvm.util.GsonUtils

import io.reactivex.functions.Function

import okhttp3.ResponseBody

/**
 * Same follow list mapping as its sibling. A change to one should be mirrored in the other.
 */
object IntelligenceCommonRemoteDataSourceHisFollowedMapper : Function<ResponseBody, MyResult<FollowListBean?>> {
    override fun apply(it: ResponseBody): MyResult<FollowListBean?> {
        // Exceptions from reading or parsing are not caught here and surface through the Rx error
        // path.
        return MyResult.success(GsonUtils.INSTANCE.fromJson(it.string(), FollowListBean::class.java))
    }
}
