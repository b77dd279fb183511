/*
 * Lazily creates one Handler bound to the main looper and hands the same instance to every caller
 * of getInstance.
 */
package com.velvoto.titan.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * The one Handler on the main looper, for work that must run on the main thread (network
 * callbacks, UI updates from background threads).
 */
public class MainHandler extends Handler {

    /**
     * volatile so that the double-checked locking in getInstance shows other threads a fully built
     * handler.
     */
    private static volatile MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                // Checked again under the lock, so two threads that both pass the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }
}
