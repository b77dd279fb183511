/*
 * Base for screens laid out in raw pixels: implementing CancelAdapt turns AutoSize scaling off for
 * subclasses. It adds a retry check that toasts again while the network is still down.
 */
package com.velvoto.titan.activity;

import com.velvoto.titan.network.NetworkUtils;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * BaseActivity whose layout is not scaled to the screen width (CancelAdapt keeps AutoSize off).
 */
public abstract class BaseNonPercentActivity extends BaseActivity implements CancelAdapt {

    /**
     * 没网刷新: the retry button of a screen's no-network view calls this after telling its
     * fragments to reload; here the network is checked again and, while it is still down, the
     * no-network toast shows.
     */
    protected void noNetworkRefresh() {
        // Does nothing once the network is back, so a successful retry shows no toast.
        if (!NetworkUtils.isNetworkConnected()) {
            noNetwork();
        }
    }
}
