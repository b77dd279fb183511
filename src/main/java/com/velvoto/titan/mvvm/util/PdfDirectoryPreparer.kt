/*
 * An RxJava mapping step for flatMap chains that makes sure the TTPlus/pdf folder under
 * SDUtil.mSdRoot exists, creating missing parent folders. It then passes the PdfInForDetail on
 * unchanged as a Single.
 */
package com.velvoto.titan.mvvm.util

import com.velvoto.titan.bean.PdfInForDetail
import com.velvoto.titan.utils.SDUtil

import io.reactivex.Single
import io.reactivex.functions.Function

import java.io.File

internal object PdfDirectoryPreparer : Function<PdfInForDetail, Single<PdfInForDetail>> {
    override fun apply(data: PdfInForDetail): Single<PdfInForDetail> {
        val file = File(SDUtil.mSdRoot.toString() + "/TTPlus/pdf/")
        val isExist = file.exists()
        when {
            !isExist -> file.mkdirs()
            else -> Unit
        }
        return Single.just(data)
    }
}
