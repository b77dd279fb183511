/*
 * Stateless RxJava Consumer singleton for Throwables; accept does nothing with them.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import io.reactivex.functions.Consumer

/**
 * Errors from this stream are dropped silently.
 */
internal object PicTextPdfActivityReadTimerErrorIgnorer: Consumer<Throwable>{
    override fun accept(e: Throwable) {}
}
