/*
 * Non-activity counterpart of EventActivity's routing. The constructor registers with EventBus,
 * and onEventMainThread forwards messages naming this exact class to onNotifyThisClass, which does
 * nothing unless overridden. Call onDestroy to unregister.
 */
package com.velvoto.titan.base.event;

import de.greenrobot.event.EventBus;

public abstract class EventClass{
    public EventClass() {
        EventBus.getDefault().register(this);
    }
    // This method will be called when a EventMessage is posted
    @SuppressWarnings("unused")
    public final void onEventMainThread(EventMessage message) {
        for (Class c : message.getClasses()) {
            if (c == this.getClass()) {
                onNotifyThisClass(message);
                break;
            }
        }
    }


    protected  void onNotifyThisClass(EventMessage message){}
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
