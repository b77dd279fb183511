/*
 * Request callback for String results; its constructor is internal, so only this module can create
 * instances.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import com.velvoto.titan.mvvm.http.RequestUrlCallback

/**
 * Callback whose result is ignored; success and failure both do nothing.
 */
class PicTextPdfActivitySubscribeRequestCallback internal constructor() : RequestUrlCallback<String> {

    override fun failed() {}
    override fun success(data: String) {}
}
