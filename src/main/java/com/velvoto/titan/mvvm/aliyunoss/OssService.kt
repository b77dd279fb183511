/*
 * Uploads local image files to an OSS bucket and reports the outcome as a Flowable of MyResult
 * values. asyncPutImage handles some cases at once, before any request is made. A path already
 * listed in finishPath succeeds immediately. An empty object key or a missing file fails
 * immediately. In other cases it builds a CRC64-checked PutObjectRequest and pushes progress
 * percentages and the final result into a PublishProcessor, which it returns. A PublishProcessor
 * does not replay earlier items, so only events emitted after subscribing are seen. setBucketName
 * and initOss swap the bucket and client used by later uploads.
 */
package com.velvoto.titan.mvvm.aliyunoss

import android.util.Log

import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

import java.io.File

class OssService(var mOss: OSS, private var mBucket: String?) {
    private var mCallbackAddress: String? = null

    fun setBucketName(bucket: String) {
        mBucket = bucket
    }

    fun initOss(_oss: OSS) {
        this.mOss = _oss
    }

    //图片上传成功后的自定义回调地址
    fun setCallbackAddress(callbackAddress: String) {
        this.mCallbackAddress = callbackAddress
    }

    /**
     * object is the key in the bucket and localFile is the path on the device. finishPath lists
     * local paths already uploaded. On success the emitted value is the object key.
     */
    fun asyncPutImage(`object`: String, localFile: String, finishPath:ArrayList<String>?):Flowable<MyResult<String>>{
        val processor = PublishProcessor.create<MyResult<String>>()
        if (finishPath != null) {
            // For example, with finishPath ["a.jpg"] and localFile "a.jpg", the method returns a
            // single success holding the key, and no request is sent.
            if (finishPath.size != 0 && finishPath.contains(localFile)) {
                return Flowable.just(MyResult.success(`object`))
            }
        }
        val start = System.currentTimeMillis()
        OSSLog.logDebug("upload start")
        if (`object` == "") {
            Log.w("AsyncPutImage", "ObjectNull")
            return Flowable.just(MyResult.failure(Errors.ResultsErrorInfo("图片未命名")))
        }
        if (!File(localFile).exists()) {
            Log.w("AsyncPutImage", "FileNotExist")
            Log.w("LocalFile", localFile)
            return Flowable.just(MyResult.failure(Errors.ResultsErrorInfo("未选择图片")))
        }
        OSSLog.logDebug("create PutObjectRequest ")
        val put = PutObjectRequest(mBucket, `object`, localFile)
        // With CRC64 set to YES, the SDK compares a CRC64 checksum of the uploaded data with the
        // server's, to check the transfer.
        put.setCRC64(OSSRequest.CRC64Config.YES)

        // 异步上传时可以设置进度回调
        put.progressCallback = OSSProgressCallback { request, currentSize, totalSize ->
            Log.d("PutObject", "currentSize: $currentSize totalSize: $totalSize")
           // Multiplies before dividing so the integer percentage keeps its precision. For
           // example, 512 of 2048 bytes gives 51200 / 2048 = 25.
           var cur = ((100 * currentSize) / totalSize).toInt()
            processor.onNext(MyResult.progress(cur))
        }

        //采用OSSAsyncTask进行异步上传
        OSSLog.logDebug(" asyncPutObject ")
        mOss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                // Emits the same key as the already-uploaded shortcut, so callers get the key on
                // either path.
                processor.onNext(MyResult.success(`object`))
                Log.d("PutObject", "UploadSuccess")
                Log.d("ETag", result.eTag)
                Log.d("RequestId", result.requestId)
                OSSLog.logDebug("upload cost: " + ((System.currentTimeMillis() - start) / 1000.toFloat()))
            }

            // Either exception, or both, may be non-null. Each non-null one emits its own Failure:
            // first the local client error, such as a network problem, then the server error with
            // its code and request id.
            override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace()

                    clientExcepion.toString()

                    processor.onNext(MyResult.Failure(clientExcepion))
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.errorCode)
                    Log.e("RequestId", serviceException.requestId)
                    Log.e("HostId", serviceException.hostId)
                    Log.e("RawMessage", serviceException.rawMessage)
                    serviceException.toString()

                    processor.onNext(MyResult.Failure(serviceException))
                }
            }
        })
        return processor
    }
}
