/*
 * Runs the same pass-through-or-check step on special-follow responses. Because it keeps
 * MyResult<StatusBean> as both input and output, it fits into a flatMap without changing the
 * stream's element type.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.toEither

import io.reactivex.Flowable
import io.reactivex.functions.Function

/**
 * Same handling as the follow variant: left passes through, otherwise the code, the StatusBean and
 * its message go to codeJugement.
 */
internal object IntelligenceCommonSourceRepositorySpecialFollowStatusMapper : Function<MyResult<StatusBean>, Flowable<MyResult<StatusBean>>> {
    override fun apply(result: MyResult<StatusBean>): Flowable<MyResult<StatusBean>> = result.toEither().fold({ Flowable.just(result) }, { it.code.codeJugement(it, it.errMsg) })
}
