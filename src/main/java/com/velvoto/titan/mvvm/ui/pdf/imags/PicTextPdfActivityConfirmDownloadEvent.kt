/*
 * Dialog click listener built with one PDF detail and the activity showing it; pressing the button
 * runs the subscribe, queue and start steps through the activity and the download service.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import android.content.DialogInterface

import com.velvoto.titan.bean.PdfInForDetail
import com.velvoto.titan.mvvm.util.reFormPdfInFor
import com.velvoto.titan.service.DownloadPdfService

internal class PicTextPdfActivityConfirmDownloadEvent(
    private val detail: PdfInForDetail,
    private val activity: PicTextPdfActivity
): DialogInterface.OnClickListener{
    /**
     * Confirms the download: registers the content id with the server, queues the reformatted
     * detail, then starts the service to work the queue.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The which argument is not read, so every dialog button this listener is set on runs the
        // same steps.
        activity.subscribeRequest(detail.content.id.toString())
        // Queued before the service starts, so the item is there when the service begins.
        DownloadPdfService.addToQueue(reFormPdfInFor(detail))
        activity.startDownLoadService()
    }
}
