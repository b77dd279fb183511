/*
 * Posts EventMessages to the default EventBus through a Handler, optionally delayed. post builds
 * the message from a type and target classes.
 */
package com.fenvilor.mylibrary.base.event;

import android.os.Handler;

import com.fenvilor.mylibrary.utils.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * eventbus发送
 */

public class EventPost {
    public static final String TAG = "EventBus";

    public static void postMainThread(final EventMessage message) {
        postMainThread(message, 0);
    }

    public static void postMainThread(final EventMessage message, long delay) {
        if (message == null) {
            LogUtils.logE(TAG, "EventMessage is Null");
        } else {
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    EventBus.getDefault().post(message);
                }
            }, delay);
        }
    }

    public static void post(EventType type, Class... tos) {
        // With no targets nothing is posted. A null type makes the constructor throw, which is
        // caught and printed.
        if (tos != null && tos.length > 0) {
            try {
                EventMessage message = new EventMessage(type, tos);
                postMainThread(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
