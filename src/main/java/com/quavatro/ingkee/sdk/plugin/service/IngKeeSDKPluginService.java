/*
 * Bound service whose onBind returns the PluginBinderImpl created with this service instance, so
 * every bind to that instance gets the same binder.
 */
package com.quavatro.ingkee.sdk.plugin.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.quavatro.ingkee.sdk.plugin.PluginBinder;

/**
 * 供插件间进行通讯的Service
 */
public class IngKeeSDKPluginService extends Service {

    final static String logTag = IngKeeSDKPluginService.class.getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return pluginBinder;
    }

    /**
     * Built as an instance field, so it exists before the first onBind call.
     */
    PluginBinder pluginBinder = new PluginBinderImpl(this);

}
