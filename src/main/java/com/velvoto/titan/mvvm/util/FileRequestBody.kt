package com.velvoto.titan.mvvm.util

import com.velvoto.titan.mvvm.base.MyResult

import io.reactivex.processors.PublishProcessor

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink

/**
 * Wraps another OkHttp RequestBody and reports upload progress while its bytes are written,
 * publishing each step as a whole percentage to the given PublishProcessor. writeTo wraps the
 * outgoing sink in a counting ForwardingSink, lets the wrapped body write into a buffered version
 * of it, and flushes so the last buffered bytes reach the real sink.
 */
class FileRequestBody<T> (private val requestBody: RequestBody, private val flowable: PublishProcessor<MyResult<T>>) : RequestBody() {
    private var bufferedSink: BufferedSink? = null

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun contentLength(): Long = requestBody.contentLength()

    override fun writeTo(sink: BufferedSink) {
        bufferedSink = Okio.buffer(sink(sink))
        requestBody.writeTo(bufferedSink!!)
        bufferedSink!!.flush()
    }

    private fun sink(delegate: Sink) : Sink = object : ForwardingSink(delegate) {
        var contentLength: Long = 0L
        var bytesWritten: Long = 0L

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            // The total length is read lazily on the first write and then cached for later chunks.
            if (contentLength == 0L) {
                contentLength = this@FileRequestBody.contentLength()
            }
            bytesWritten += byteCount
            // Example: 2,500 of 10,000 bytes written gives 25.
            flowable.onNext(MyResult.progress((bytesWritten.toDouble() / contentLength * 100).toInt()))
        }
    }
}
