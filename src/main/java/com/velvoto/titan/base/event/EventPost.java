package com.velvoto.titan.base.event;

import android.os.Handler;
import android.os.Looper;

import com.velvoto.titan.utils.LogUtils;

import de.greenrobot.event.EventBus;

public class EventPost {
    public static final String TAG = "EventBus";

    public static void postMainThread(final EventMessage message) {
        postMainThread(message, 0);
    }

    /**
     * The Handler is bound to the main Looper, so this may be called from any thread; the post is
     * delivered on the main thread after delay ms (0 means next loop pass).
     */
    public static void postMainThread(final EventMessage message, long delay) {
        if (message == null) {
            LogUtils.logE(TAG, "EventMessage is Null");
            return;
        }

        new Handler(Looper.getMainLooper()).postDelayed(() -> EventBus.getDefault().post(message), delay);
    }

    /**
     * 发Event消息
     * @param toClass 要告诉哪些类(在onNotifyThisClass()回调)
     * */
    public static void post(EventType eventType,Class ... toClass){
        // Nothing is sent when no target class is given, since no receiver would match.
        if(toClass!=null&&toClass.length>0)
        {
            // A null eventType or a null class makes the EventMessage constructor throw; it is
            // only printed here, and nothing is sent.
            try {
                EventPost.postMainThread(
                        new EventMessage(eventType,
                                toClass));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
