/*
 * The read-ids set is static, so every subclass instance sees the same ids. getRead_news_id is the
 * way in, because it loads the field on first use; onPause saves only a set that has been loaded.
 */
package com.fenvilor.mylibrary.base.event;

import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.slideactivity.SlideBackActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * The library's base Activity, the type its adapters and pages hold. The app's
 * com.velvoto.titan.base.event.EventActivity extends it and does the event wiring (EventBus
 * registration, dispatch to onNotifyThisClass, startActivity with values).
 * <p>
 * It also keeps which news the user has read: the ids live in memory while the app runs and are
 * written to the preferences whenever an Activity pauses.
 */
public abstract class EventActivity extends SlideBackActivity {

    /**
     * Takes the runtime class name, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Null until the first getRead_news_id call; shared by all instances in the process.
     */
    private static Set<String> read_news_id;

    /** Starts c, handing keyValues (key, value, key, value...) to it through an EventMessage. */
    public abstract void startActivity(Class c, Object... keyValues);

    public abstract void startActivity(Class c);

    /** The ids of the news read so far (loaded from the preferences on first use). */
    public Set<String> getRead_news_id() {
        if (read_news_id == null) {
            // Copied into a new HashSet, so adding ids never touches the set object SPUtils
            // returned.
            read_news_id = new HashSet<>(SPUtils.getInstance().getReadNewsIdSet());
        }
        return read_news_id;
    }

    public boolean isNewsHaveRead(String id) {
        // Both isNewsHaveRead and saveReadNewsId go through the getter, so either may be the first
        // call.
        return getRead_news_id().contains(id);
    }

    public void saveReadNewsId(String id) {
        getRead_news_id().add(id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (read_news_id != null) {
            // Written only when the set was loaded, so an Activity that pauses before any lookup
            // stores nothing. A copy is handed over, so later adds in memory do not change the set
            // given to SPUtils.
            SPUtils.getInstance().saveReadNewsIdSet(new HashSet<>(read_news_id));
        }
    }
}
