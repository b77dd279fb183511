/*
 * Handles app resume and pause events. On resume it fetches request URLs if the app's init entity
 * is missing, emits false on CommonRepo's appBackGroudProcess stream, and logs an entry event. On
 * pause it emits true and logs a leave event.
 */
package com.velvoto.titan.mvvm.http

import android.Manifest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.model.log.LogIdEnum
import com.velvoto.titan.model.log.LogModel
import com.yanzhenjie.permission.AndPermission

class AppObser : LifecycleObserver {
    /**
     * Picks which entry event resume logs: true logs ENTERAPP_STARTAPP, false logs
     * ENTERAPP_AWALKENAPP.
     */
    var fristStart = true

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeAppListener() {
        // Fetch the request URLs again if they are not loaded yet
        when (TTApp.app.initEntity.toOption()) {
            is Some -> {

            }
            is None -> {
                CommonRepo.instanse.fetchRequestUrl(object : RequestUrlCallback<RequestUrl> {
                    // Failure is ignored, so initEntity stays unset and the fetch runs again on
                    // the next resume.
                    override fun failed() {}
                    override fun success(data: RequestUrl) {
                        TTApp.app.initEntity = data
                    }
                }, false)
            }
        }
        CommonRepo.instanse.appBackGroudProcess.onNext(false)
        // Entry events are written only when both storage permissions are granted.
        if (AndPermission.checkPermission(
                TTApp.c(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            if (fristStart) {
                LogModel.getInstance().putLogToDb(TTApp.c(), LogIdEnum.ENTERAPP_STARTAPP, null)
            } else if (!fristStart) {
                LogModel.getInstance().putLogToDb(TTApp.c(), LogIdEnum.ENTERAPP_AWALKENAPP, null)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseAppListener() {

        CommonRepo.instanse.appBackGroudProcess.onNext(true)
        // Unlike resume, this log is written without checking storage permissions.
        LogModel.getInstance().putLogToDb(TTApp.c(), LogIdEnum.LEAVEAPP_HANGUPAPP, null)
    }
}
