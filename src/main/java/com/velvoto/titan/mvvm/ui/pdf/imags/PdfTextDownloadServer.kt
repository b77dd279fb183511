/*
 * Receives broadcasts carrying a download's id, progress and finish or stop flags, copies them
 * into mutable fields, then emits through serverProcess. Subscribers should read the fields only
 * after that emission, since the emitted value carries no data.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.reactivex.processors.PublishProcessor

class PdfTextDownloadServer: BroadcastReceiver() {

    var downloadPdfId = -1
    var progress = 0
    var isFinish = false
    var isStop = false
    val serverProcess: PublishProcessor<Int> = PublishProcessor.create()

    override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return

            downloadPdfId = intent.getIntExtra("id", -1)
            progress = intent.getIntExtra("progress", -1)
            isFinish = intent.getBooleanExtra("isFinish", false)
            isStop = intent.getBooleanExtra("isStop", false)
            // The value is always 1; it only signals that the fields were just refreshed.
            serverProcess.onNext(1)
    }

}
