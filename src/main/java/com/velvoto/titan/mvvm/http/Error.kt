/*
 * Builds a global error transformer whose handler for other exceptions shows a request-error
 * toast. The status code is read only when the error is an HttpException, but 401, 404, 500, any
 * other code and non-HTTP errors all make the same toast call.
 */
package com.velvoto.titan.mvvm.http

import com.github.dalnebex.core.GlobalErrorTransformer
import com.velvoto.titan.utils.ToastUtils
import retrofit2.HttpException

/**
 * desc : 网络异常
 */
fun <T> globalHandleError(): GlobalErrorTransformer<T> {
    //统一处理错误
    return GlobalErrorTransformer(
            onOtherException = {
                if (it is HttpException) {
                    // The code only selects a branch and is not passed to the toast, so the user
                    // sees the same message for every status.
                    when (it.code()) {
                        401 -> {
                            ToastUtils.getInstance().makeRequestErrorToast()
                        }
                        404 -> {
                            ToastUtils.getInstance().makeRequestErrorToast()
                        }
                        500 -> {
                            ToastUtils.getInstance().makeRequestErrorToast()
                        }
                        else -> {
                            ToastUtils.getInstance().makeRequestErrorToast()
                        }
                    }
                } else {
                    ToastUtils.getInstance().makeRequestErrorToast()
                }
            }
    )
}
