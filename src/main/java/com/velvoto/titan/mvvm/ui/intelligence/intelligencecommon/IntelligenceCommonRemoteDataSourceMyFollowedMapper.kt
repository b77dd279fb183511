/*
 * Parses a follow-list response body into a FollowListBean for an Rx mapping step. It reads the
 * body to text, lets the shared Gson instance build the bean, and returns it inside
 * MyResult.success.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FollowListBean
import com.velvoto.titan.mvvm.util.GsonUtils

import io.reactivex.functions.Function

import okhttp3.ResponseBody

/**
 * Maps a follow list response to FollowListBean; the nullable type means success does not
 * guarantee a bean.
 */
object IntelligenceCommonRemoteDataSourceMyFollowedMapper : Function<ResponseBody, MyResult<FollowListBean?>> {
    override fun apply(it: ResponseBody): MyResult<FollowListBean?> {
        // Reads the full body once. Calling string() again elsewhere on the same body would fail.
        return MyResult.success(GsonUtils.INSTANCE.fromJson(it.string(), FollowListBean::class.java))
    }
}
