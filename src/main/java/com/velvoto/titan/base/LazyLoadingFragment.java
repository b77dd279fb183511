/*
 * Holds back a fragment's loading callbacks until the fragment has both passed onActivityCreated
 * and carries a true user-visible hint, so content inside a pager loads only when that page is
 * shown. setUserVisibleHint and onActivityCreated both feed onVisibleChanged, which does nothing
 * until onActivityCreated sets isCanLoading. After that, the first visible call goes to
 * onFirstVisibleToUser, later visible calls go to onVisibleToUser, and hidden calls go to
 * onInvisibleToUser. The first-visible flag is written to the saved state and read back in
 * onViewStateRestored, so a restored fragment does not redo its first load.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.base.event.EventFragment;

/**
 * @Description 懒加载
 */
public abstract class LazyLoadingFragment extends EventFragment {

    /**
     * Stays false until onActivityCreated; hints that arrive earlier are stored but fire no
     * callback.
     */
    private boolean isCanLoading = false;
    private boolean isFirstVisibleToUser = true;
    private boolean isVisibleToUser = false;
    /**
     * Bundle key under which isFirstVisibleToUser is saved and restored.
     */
    private static final String IS_FIRST_VISIBLE_KEY = "isfirstVisiable";
    /**
     * onActivityCreated 的调用次数
     */
    private int count = 0;

    protected long MINUTE = 60 * 1000;
    protected boolean jump = false;//是否跳转
    protected boolean isStartPage = false;//标记是否可以自动刷新

    @Override
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_FIRST_VISIBLE_KEY, isFirstVisibleToUser);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A bundle without this key yields false, so the fragment is treated as already shown
            // once.
            isFirstVisibleToUser = savedInstanceState.getBoolean(IS_FIRST_VISIBLE_KEY, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        onVisibleChanged(isVisibleToUser);
    }

    /**
     * The parameter is not read; the branch below uses getUserVisibleHint(), so both callers act
     * on the fragment's current hint.
     */
    private void onVisibleChanged(boolean isVisibleToUser) {
        if (isCanLoading) {
            //当前可见 传递过来的isVisibleToUser是true并不可以标记该Fragment可见,
            // 因为Fragment的可见性依赖于Activity的可见性， 而ViewPager默认是加载第一个Fragment,
            // 最容易忽略这一点，当切换到第二个Fragment的时候，第一次回调的setUserVisibleHint(true)
            // 方法中传递的是true，然而第一个Fragment并不可见
            if (getUserVisibleHint()) {
                if (isFirstVisibleToUser) {
                    // If this returns false, onVisibleToUser is skipped this time, but the flag
                    // below still clears, so the next showing takes the auto-refresh branch.
                    boolean b = onFirstVisibleToUser();
                    if (b) {
                        isStartPage = true;
                        onVisibleToUser();
                    }
                    isFirstVisibleToUser = false;
                } else {
                    //自动刷新
                    isStartPage = true;
                    onVisibleToUser();
                    isFirstVisibleToUser = false;
                }
            } else {
                onInvisibleToUser();
                isStartPage = false;
            }
        }
    }

    /**
     * 第一次可见
     */
    protected abstract boolean onFirstVisibleToUser();

    /**
     * 不可见
     */
    protected abstract void onInvisibleToUser();

    /**
     * 可见
     */
    protected abstract void onVisibleToUser();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Incremented on every onActivityCreated and exposed through count().
        count++;
        isCanLoading = true;
        // Replays a hint that may have been set before the activity was created, which would
        // otherwise never trigger a load.
        onVisibleChanged(getUserVisibleHint());
    }


    /**
     * 修改jump
     */
    protected void changeJump() {
        // Resets jump to false about 500 ms later on a separate thread, so a value set just before
        // this call holds for roughly that window.
        new Thread(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            jump = false;
        }).start();
    }

    protected String getCommentNumListUrl(String url) {
        // Example: "a/b/list.json" becomes "a/b/list_info.json"; a url with no '.' gives
        // lastIndexOf -1 and substring throws StringIndexOutOfBoundsException.
        String url_front = url.substring(0, url.lastIndexOf("."));
        return url_front + "_info.json";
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
}
