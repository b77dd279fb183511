/*
 * Fetches the list of report types and submits a report as a multipart request. Both calls use
 * URLs built from the app's init entity and wrap their replies as MyResult streams. In
 * requestReport, a PublishProcessor is handed to every file part and also becomes the returned
 * stream. A seeded Idle item then triggers the upload inside flatMap, so callers see loading, the
 * request's result and anything pushed into the processor.
 */
package com.velvoto.titan.mvvm.ui.intelligence.report

import com.dalnebex.rhine.util.RxSchedulers
import com.ttj.android.ApiSign
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.ReportItemBean
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.newCastToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.BaseRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.mvvm.http.setBaseURL
import com.velvoto.titan.mvvm.util.FileRequestBody
import com.velvoto.titan.network.NetworkUtils
import com.velvoto.titan.utils.SPUtils
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Result type of the report submission, wrapping the server's StatusBean.
 */
typealias Everything = MyResult<StatusBean>
typealias ReportItem = MyResult<ReportItemBean>
class ReportIntelligenceRemoteDataSource(serviceManager: ServiceManager) : BaseRemoteDataSource(serviceManager) {
    // Sends an otherwise empty parameter map through ApiSign to the report-types path, then maps
    // the reply to MyResult<ReportItemBean>.
    fun fetchReportItem(): Flowable<ReportItem>
            = serviceManager.commonService.requestNewCommonRequest(
        setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_tipoff_types), ApiSign.signed_params(hashMapOf<String, Any>()) as HashMap<String, Any>, TTApp.getApp().initEntity.app.base)
            .remoteSubscribe()
            .newCastToMyresult<ReportItemBean>()

    fun requestReport(infoId: String, name: String, code: String, paths: List<String>?): Flowable<Everything> {
        // Shared with every FileRequestBody below and returned to the caller, so items the parts
        // push reach the subscriber.
        val pulisher = PublishProcessor.create<Everything>()
        val body = MultipartBody.Builder()
        // With null or empty paths no file parts are added and only the form fields are sent.
        if (!paths.isNullOrEmpty()) {
            paths.mapIndexed { index, s ->
                val file = File(s)
                body.addFormDataPart("file${index}", file.name, FileRequestBody(RequestBody.create(MediaType.parse("image/*"), file), pulisher))
            }
        }
        // startWith prepends, so the emission order is Idle, then loading, then whatever the
        // processor emits.
        return pulisher.startWith(MyResult.loading())
                .startWith(MyResult.Idle)
                .flatMap {
                    // Only the seeded Idle item starts the upload; flatMap merges the request's
                    // results with the other items.
                    if (it is MyResult.Idle) {
                        // key/value pairs; pairs with a null value are left out
                        val pairs = arrayOf<Any?>(
                                "userId", SPUtils.getInstance().uid,
                                "infoId", infoId,
                                "content", name,
                                "type", code)
                        val map = HashMap<String, Any>()
                        var key = ""
                        // Even indices give keys and odd indices give values: i=2 sets key to
                        // "infoId" and i=3 stores infoId under it.
                        for (i in pairs.indices) {
                            if (i % 2 == 0) {
                                key = pairs[i].toString()
                            } else {
                                pairs[i]?.let { value -> map[key] = value }
                            }
                        }
                        // The file-part builder and the field map go to NetworkUtils, and the
                        // builder it returns is built into the request body.
                        val parmes = NetworkUtils.getInstance().buildSignMultipartBody(body, map)
                        serviceManager.commonService.requestNewCommonMultipartRequest(
                                setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_tipoff),
                                parmes.build(),
                                TTApp.getApp().initEntity.app.base)
                                .remoteSubscribe()
                                .newCastToMyresult<StatusBean>()
                    } else {
                        // Loading and processor items pass through unchanged.
                        Flowable.just(it)
                    }
                }
    }
}
