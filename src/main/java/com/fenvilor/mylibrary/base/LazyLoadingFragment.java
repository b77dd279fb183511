/*
 * Fragment base that turns setUserVisibleHint changes into lazy-load callbacks, and fires them
 * only after onActivityCreated. Hints that arrive earlier are stored but ignored, and
 * onActivityCreated then replays the current hint. The first visible event goes to
 * onFirstVisibleToUser, whose return value decides whether onVisibleToUser also runs. Later
 * visible events go straight to onVisibleToUser, and hidden events go to onInvisibleToUser.
 */
package com.fenvilor.mylibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvilor.mylibrary.base.event.EventFragment;
import com.fenvilor.mylibrary.utils.LogUtils;

/**
 * description: 懒加载
 */

public abstract class LazyLoadingFragment extends EventFragment {
    
    /**
     * Counts how many times onActivityCreated has run for this instance; count() exposes it.
     */
    private int count = 0;
    
    private boolean isVisibleToUser;

    private boolean isFirstVisibleToUser;

    /**
     * Stays false until onActivityCreated, so hint changes made before the view exists trigger no
     * callbacks.
     */
    private boolean isCanLoading;

    /**
     * 60 * 1000 = 60000 ms, available to subclasses.
     */
    protected long MINUTE = 60 * 1000;

    /**
     * Subclasses can set this flag; changeJump resets it to false after about 500 ms.
     */
    protected boolean jump = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCanLoading = false;
        isFirstVisibleToUser = true;
        isVisibleToUser = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // After state is saved, the next visible event is treated as the first again and goes
        // through onFirstVisibleToUser.
        isFirstVisibleToUser = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;
        onVisibleChanged(isVisibleToUser);
    }

    private void onVisibleChanged(boolean isVisibleToUser) {
        if (!isCanLoading) {
            return;
        }

        LogUtils.logE(TAG, "isVisibleToUser = " + isVisibleToUser);
        // Reads the stored hint rather than the parameter; the two match when the call comes from
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            if (isFirstVisibleToUser) {
                LogUtils.logE(TAG, "onFirstVisibleToUser");
                if (onFirstVisibleToUser()) {
                    LogUtils.logE(TAG, "onVisibleToUser");
                    onVisibleToUser();
                }
                // Cleared whatever onFirstVisibleToUser returns, so the first-visible path runs
                // once until onSaveInstanceState resets it.
                isFirstVisibleToUser = false;
            } else {
                LogUtils.logE(TAG, "onVisibleToUser");
                onVisibleToUser();
                isFirstVisibleToUser = false;
            }
        } else {
            LogUtils.logE(TAG, "onInvisibleToUser");
            onInvisibleToUser();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtils.logE(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        count++;
        isCanLoading = true;
        // Replays the current hint, because setUserVisibleHint may have fired while isCanLoading
        // was still false.
        onVisibleChanged(getUserVisibleHint());
    }

    /**
     * called when the Fragment is visible to user first time.
     *
     * @return whether onVisibleToUser() should also be called this time.
     */
    protected abstract boolean onFirstVisibleToUser();

    /**
     * called when the fragment is visible for user.
     */
    protected abstract void onVisibleToUser();

    /**
     * called when the fragment is invisible for user.
     */
    protected abstract void onInvisibleToUser();

    protected void changeJump() {
        // The flag is cleared on a separate thread after the sleep; an interrupt is only printed,
        // and the flag is still cleared.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                jump = false;
            }
        }).start();
    }
    protected String getCommentNumListUrl(String url){
        StringBuilder builder = new StringBuilder();
        // Replaces everything from the last dot onward, so "a/b/list.json" becomes
        // "a/b/list_info.json". A url with no dot makes lastIndexOf return -1, and substring then
        // throws.
        builder.append(url.substring(0,url.lastIndexOf(".")));
        builder.append("_info.json");
        return builder.toString();
    }

    protected final boolean isFirstVisibleToUser() {
        return isFirstVisibleToUser;
    }

    protected final boolean isCanLoading() {
        return isCanLoading;
    }

    protected final int count() {
        return count;
    }

    @Nullable
    @Override
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
