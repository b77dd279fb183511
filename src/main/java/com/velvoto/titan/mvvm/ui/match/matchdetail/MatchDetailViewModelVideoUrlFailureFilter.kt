/*
 * Judges each video-URL lookup by its Either side alone, so a Right passes even when it wraps a
 * failed MyResult.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import arrow.core.Either

import com.velvoto.titan.bean.MatchVideoUrlBean
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.utils.ToastUtils

import io.reactivex.functions.Predicate

/**
 * Filter that drops failed video-URL results, showing a toast as a side effect for each one it
 * drops.
 */
object MatchDetailViewModelVideoUrlFailureFilter : Predicate<Either<Errors, MyResult<MatchVideoUrlBean>>> {
    override fun test(it: Either<Errors, MyResult<MatchVideoUrlBean>>): Boolean {
        if (it.isLeft()) {
            // The message is fixed and carries nothing from the Errors value.
            ToastUtils.getInstance().makeToast("打开集锦失败")
        }
        return !it.isLeft()
    }
}
