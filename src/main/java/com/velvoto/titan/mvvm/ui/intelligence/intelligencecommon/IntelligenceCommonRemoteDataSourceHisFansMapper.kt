/*
 * Parses a fans list response body into a FansListBean wrapped as success, as an Rx Function; no
 * code or status in the JSON is checked, so a failure the server reports still arrives as a
 * success.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FansListBean
import com.velvoto.titan.mvvm.util.GsonUtils

import io.reactivex.functions.Function

import okhttp3.ResponseBody

/**
 * Same fans mapping as its sibling. Keep both in step if FansListBean parsing changes.
 */
object IntelligenceCommonRemoteDataSourceHisFansMapper : Function<ResponseBody, MyResult<FansListBean?>> {
    override fun apply(it: ResponseBody): MyResult<FansListBean?> {
        // string() consumes the body; errors thrown while reading or parsing propagate as stream
        // errors.
        return MyResult.success(GsonUtils.INSTANCE.fromJson(it.string(), FansListBean::class.java))
    }
}
