/*
 * Builds an AutoDispose scope provider bound to the lifecycle of the whole app process rather than
 * to one screen, so work tied to it keeps running across screen changes and ends only when the
 * process as a whole stops.
 */
package com.velvoto.titan.mvvm.http

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * desc : 针对监听整个进程生命周期的观察者的 Provider
 */
object CommonRepoProcessScopeProviderCreator : () -> AndroidLifecycleScopeProvider {
    override fun invoke(): AndroidLifecycleScopeProvider{
        // Each invoke adds another AppObser, so repeated calls register repeated observers.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppObser())
        // Subscriptions bound to this provider are disposed when the whole app process reaches
        // ON_STOP.
        return  AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP)
    }
}
