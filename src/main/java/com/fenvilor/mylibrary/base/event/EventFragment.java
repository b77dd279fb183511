/*
 * Each Fragment stays subscribed to the default EventBus from onCreate to onDestroy. The bus calls
 * onEventMainThread for every EventMessage posted, and the fragment passes on only those that name
 * its class.
 */
package com.fenvilor.mylibrary.base.event;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;

/**
 * The library's base Fragment: registered on the EventBus while it exists, it gets each posted
 * EventMessage that lists its exact class in onNotifyThisClass.
 */
public abstract class EventFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Register and unregister sit in the paired callbacks onCreate and onDestroy; moving only
        // one of them leaves a destroyed fragment on the bus, or registers it twice.
        EventBus.getDefault().register(this);
    }

    // This method will be called when a EventMessage is posted
    @SuppressWarnings("unused")
    public final void onEventMainThread(EventMessage message) {
        for (Class c : message.getClasses()) {
            // Compared with ==, so a subclass of a listed class does not match; only the exact
            // runtime class counts.
            if (c == this.getClass()) {
                onNotifyThisClass(message);
                // break: a class listed twice still gets a single call.
                break;
            }
        }
    }

    /**
     * Called on the main thread for each posted EventMessage that lists this Fragment's class.
     */
    protected abstract void onNotifyThisClass(EventMessage message);

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
