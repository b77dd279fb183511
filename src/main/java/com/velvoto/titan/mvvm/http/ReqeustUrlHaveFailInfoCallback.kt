/*
 * Request callback that also receives business errors as a BaseResponseBean.
 */
package com.velvoto.titan.mvvm.http

import com.velvoto.titan.network.response.BaseResponseBean

interface ReqeustUrlHaveFailInfoCallback<T> : RequestUrlCallback<T>{
    fun businessError(error:BaseResponseBean)
}
