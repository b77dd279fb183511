/*
 * Shows a web page of match results for one tour and event type on a chosen date, loaded the first
 * time the fragment becomes visible. A popup date picker replaces the date and reloads the page,
 * and getUrl rebuilds the address from the current fields each time. utour_id and etype are saved
 * to the instance state, because Android recreates fragments through the no-argument constructor,
 * which leaves both at 0.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.MySwipeRefreshWebViewFragment;
import com.velvoto.titan.view.SelectDataPoppup;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.bean.CustomDate;

public class TourFragment extends MySwipeRefreshWebViewFragment {

    private View layout_date;
    private TextView tv_date;
    private ImageView iv_calendar;

    private SelectDataPoppup sdp;

    /**
     * Built as year + "-" + month from two separate CustomDate instances; it becomes the time
     * parameter of the URL.
     */
    private String date = new CustomDate().getYear() + "-" + new CustomDate().getMonth();
    private int utour_id;
    private int etype = 0;

    public TourFragment() {
    }


    public TourFragment(int utour_id, int etype) {
        this.utour_id = utour_id;
        this.etype = etype;
    }

    @Override
    protected int getRootViewRes() {
        return R.layout.fragmetn_tour;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("utour_id", utour_id);
        outState.putInt("etype", etype);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Keys are checked one by one, so a value missing from the bundle keeps the one it already
        // had.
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
    protected void init(View root_view) {
        super.init(root_view);
        layout_date = root_view.findViewById(R.id.layout_date);
        tv_date = (TextView) root_view.findViewById(R.id.tv_date);
        iv_calendar = (ImageView) root_view.findViewById(R.id.iv_calendar);

        // The popup is created only once. Its callback stores the picked date, shows it, reloads
        // the page and reverses the screen animation that the calendar click started.
        if (sdp == null) {
            sdp = new SelectDataPoppup(activity, new SelectDataPoppup.OnSelectDate() {
                @Override
                public void onSelectDate(String date) {
                    activity.startIvScreenAnim(false);
                    TourFragment.this.date = date;
                    tv_date.setText(date);
                    initData();
                }
            });
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Pull-to-refresh is turned off; picking a date is the way to reload.
        layout_swipe_refresh.setEnabled(false);
        iv_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sdp.showAtLocation(view, Gravity.CENTER, 0, 0);
                activity.startIvScreenAnim(true);
            }
        });
    }

    @Override
    protected String getUrl() {
        // Read on every load, so a new date or restored ids take effect on the next initData.
        return "http://static-cdn.sports-app.example/static/ttplus/match-result.html?tour=" + utour_id + "&etype=" + etype + "&time=" + date;
    }

    @Override
    protected boolean onFirstVisibleToUser() {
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
        if (isVisibleToUser) {
            // Loads only the first time the fragment becomes visible; later visibility changes do
            // not reload it.
            if (isFirstVisibleToUser()) {
                initData();
            }
        }
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }
}
