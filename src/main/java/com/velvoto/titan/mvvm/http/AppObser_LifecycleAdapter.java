/*
 * Forwards lifecycle events to an AppObser. ON_RESUME calls resumeAppListener, ON_PAUSE calls
 * pauseAppListener, and any other event does nothing.
 */
package com.velvoto.titan.mvvm.http;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppObser_LifecycleAdapter implements GeneratedAdapter {
    final AppObser mReceiver;

    AppObser_LifecycleAdapter(AppObser receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The ON_ANY pass is skipped because neither receiver method is bound to ON_ANY.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a logger is given, approveCall lets each method run only once per dispatch,
            // which guards against double calls.
            if (!hasLogger || logger.approveCall("resumeAppListener", 1)) {
                mReceiver.resumeAppListener();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("pauseAppListener", 1)) {
                mReceiver.pauseAppListener();
            }
            return;
        }
    }
}
