/*
 * Each subclass instance registers with the default EventBus when built, gets every posted
 * EventMessage on the main thread, and reacts only when its class is listed. Call onDestroy to
 * unregister.
 */
package com.fenvilor.mylibrary.base.event;

import de.greenrobot.event.EventBus;

/**
 * eventbus 消息处理
 */

public abstract class EventClass {

    {
        EventBus.getDefault().register(this);
    }

    @SuppressWarnings("unused")//监听接收
    public final void onEventMainThread(EventMessage event) {
        for (Class aClass : event.getClasses()) {
            // The match is on the exact runtime class, so listing a superclass does not reach
            // subclass instances.
            if (aClass == this.getClass()) {
                onNotifyThisClass(event);
                break;
            }
        }
    }

    protected void onNotifyThisClass(EventMessage bean) {
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
