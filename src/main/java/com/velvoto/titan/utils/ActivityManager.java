/*
 * Keeps a lazily created singleton list of Activities in registration order, and treats the last
 * entry as the top screen. Entries stay strongly referenced until removeActivity or exit drops
 * them. exit finishes every entry over a copy of the list and then empties it.
 */
package com.velvoto.titan.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own stack of open Activities: each registers in onCreate and leaves in onDestroy.
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // The contains check stops a second registration; a duplicate would leave one copy behind
        // after removeActivity removes the first.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public int getActivityCount() {
        return activities.size();
    }

    /** Whether activity is the last one opened (the one on top). */
    public boolean isCurrentActivity(Activity activity) {
        // Compares by reference with the last entry; an empty list gives false.
        return !activities.isEmpty() && activities.get(activities.size() - 1) == activity;
    }

    /** Forgets the Activities that are finishing or finished. */
    public void removeAllActivityNotFinish() {
        // Walks backwards, so removing index i doesn't shift entries that are still to be checked.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing()) {
                activities.remove(i);
            }
        }
    }

    /** Finishes every open Activity. */
    public void exit() {
        // Iterating over a copy keeps the loop valid even if the list changes while it runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied at once rather than waiting for each onDestroy; later removeActivity calls then
        // find nothing to remove.
        activities.clear();
    }
}
