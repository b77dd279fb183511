/*
 * Shows a tournament data page in a web view. The page is built from the tournament id and an
 * event type: type 0 picks the data_eucp page and any other value picks the data_nba page, with
 * the id appended as the tour parameter. Both values are saved to and restored from the instance
 * state. The page loads the first time the fragment becomes visible, and swipe-to-refresh is
 * turned off.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velvoto.titan.base.MySwipeRefreshWebViewFragment;
import com.velvoto.titan.base.event.EventMessage;

public class ScoreBoardFragment extends MySwipeRefreshWebViewFragment {
    /**
     * Tournament id, appended to the page URL.
     */
    private int utour_id;
    private int etype = 0;

    public ScoreBoardFragment() {
    }

    public ScoreBoardFragment(int utour_id, int etype) {
        this.utour_id = utour_id;
        this.etype = etype;
    }

    @Override
    protected int getRootViewRes() {
        return 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written so the page can be rebuilt after the fragment is re-created.
        outState.putInt("utour_id", utour_id);
        outState.putInt("etype", etype);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A key that is absent keeps the current value, so etype falls back to 0.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("utour_id")) {
                utour_id = savedInstanceState.getInt("utour_id");
            }
            if (savedInstanceState.containsKey("etype")) {
                etype = savedInstanceState.getInt("etype");
            }
        }
    }

    @Override
    protected String getUrl() {
        // For example, etype 0 with utour_id 17 gives the data_eucp page with tour=17.
        String url = etype == 0 ? "http://static-cdn.sportsdata.example/static/ttplus/data_eucp.html?tour=" : "http://static-cdn.sportsdata.example/static/ttplus/data_nba.html?tour=";
        url = url + utour_id;
        return url;
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Turned off after the base listeners are set up, so pulling down never reloads the page.
        layout_swipe_refresh.setEnabled(false);
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        initData();
        return false;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        // Loads only on the first time the fragment becomes visible; later visibility changes
        // leave the page as it is.
        if (isVisibleToUser && isFirstVisibleToUser()) {
            initData();
        }
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }
}
