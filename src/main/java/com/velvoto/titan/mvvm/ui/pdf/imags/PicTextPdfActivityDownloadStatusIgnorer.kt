/*
 * Stateless RxJava Consumer singleton taking values of any type; its accept body is empty.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import io.reactivex.functions.Consumer

/**
 * Ignores each emission; only the side effects upstream matter.
 */
internal object PicTextPdfActivityDownloadStatusIgnorer: Consumer<Any>{
    override fun accept(t: Any) {}
}
