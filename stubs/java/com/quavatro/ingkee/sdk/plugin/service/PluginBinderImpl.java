/* Stand-in for the missing parts of the Inke live-room plug-in SDK (not served by any registry; the
   plug-in itself is never here): the host's binder for the plug-in service.
   With no plug-in, no call ever comes through it. */
package com.quavatro.ingkee.sdk.plugin.service;

import android.content.Context;

import com.quavatro.ingkee.sdk.plugin.PluginBinder;

public class PluginBinderImpl extends PluginBinder {

    private final Context context;

    public PluginBinderImpl(Context context) {
        this.context = context;
    }
}
