/*
 * Stateless RxJava Consumer singleton that hands each received Throwable to the showToast
 * extension, keeping nothing between calls.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import com.velvoto.titan.mvvm.ext.showToast

import io.reactivex.functions.Consumer

/**
 * Shows the error to the user as a toast.
 */
internal object PicTextPdfActivityImagesErrorToaster: Consumer<Throwable>{
    override fun accept(e: Throwable) {
        e.showToast()
    }
}
