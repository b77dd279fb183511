/*
 * Stateless RxJava Consumer singleton whose accept has an empty body, so each Throwable ends here.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import io.reactivex.functions.Consumer

/**
 * Swallows errors so the stream does not crash the screen.
 */
internal object PicTextPdfActivityDownloadStatusErrorIgnorer: Consumer<Throwable>{
    override fun accept(e: Throwable) {}
}
