/*
 * Ties a fragment's life to the EventBus and to page visibility. It registers in onCreate,
 * unregisters in onDestroy, and in between routes each EventMessage naming its class to
 * onNotifyThisClass. It also merges the pager's visibility hint with onResume and onPause into one
 * onVisibleToUserChanged callback for subclasses.
 */
package com.velvoto.titan.base.event;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.tools.NoNetWorkManager;

import de.greenrobot.event.EventBus;

/**
 * Fragment counterpart of EventActivity: it is registered on the EventBus while it exists and
 * gets onNotifyThisClass for each posted EventMessage that lists its exact class.
 */
public abstract class EventFragment extends Fragment {

    /**
     * Holds the runtime subclass name, so each page logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context context;

    protected NoNetWorkManager noNetWorkManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with onCreate, so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

    // This method will be called when a EventMessage is posted
    @SuppressWarnings("unused")
    public final void onEventMainThread(EventMessage message) {
        // Matches the exact runtime class, so a subclass of a listed class is not notified. The
        // break keeps it to one call even when the class is listed twice.
        for (Class c : message.getClasses()) {
            if (c == this.getClass()) {
                onNotifyThisClass(message);
                break;
            }
        }
    }

    /**
     * Called on the main thread for each posted EventMessage that lists this Fragment's exact
     * class.
     */
    protected abstract void onNotifyThisClass(EventMessage message);

    /**
     * Lets the parent hand new arguments to a page it already shows; pages that take them
     * override this.
     */
    public void updateData(Bundle bundle) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onResume the hint is only stored; onResume reports it later, so each change is
        // reported once.
        if (isResumed()) {
            onVisibleToUserChanged(isVisibleToUser, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page the pager marks visible reports on resume and pause; the other pages stay
        // silent.
        if (getUserVisibleHint()) {
            onVisibleToUserChanged(true, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Example: swiping to a resumed page reports (true, false) from setUserVisibleHint, and
        // the activity then pausing reports (false, true) from here.
        if (getUserVisibleHint()) {
            onVisibleToUserChanged(false, true);
        }
    }

    /**
     * Told when the page comes into or goes out of the user's sight: from a pager's visibility hint
     * while resumed (invokeInResumeOrPause false), or from onResume/onPause of the page the user
     * sees (true).
     */
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
    }

    /**
     * Whether the pager has marked this page as the one the user sees.
     */
    protected boolean isVisibleToUser() {
        return getUserVisibleHint();
    }
}
