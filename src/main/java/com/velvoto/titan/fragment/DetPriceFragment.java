/*
 * Shows a match's odds in a web view with three tabs, each loading a different page for the same
 * match id. The id comes from the constructor and is read back from the arguments in init. Picking
 * a tab joins that tab's base address with the id into init_url, which getUrl hands to the base
 * class, and then reloads. The first tab is selected once the activity is created.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.MySwipeRefreshWebViewFragment;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventMessage;

/**
 * 赛事详情赔率
 */
public class DetPriceFragment extends MySwipeRefreshWebViewFragment implements View.OnClickListener {
    /**
     * Each base ends with matchId=, so appending the id gives the full address; for example, id
     * 1001 with URL_3W gives ...match-odds-3w.html?matchId=1001.
     */
    private static final String URL_AHC = "http://static-cdn.sportsdata.example/static/ttplus/match-odds-ahc.html?matchId=";
    private static final String URL_TO = "http://static-cdn.sportsdata.example/static/ttplus/match-odds-to.html?matchId=";
    private static final String URL_3W = "http://static-cdn.sportsdata.example/static/ttplus/match-odds-3w.html?matchId=";
    private TextView tv_ahc, tv_to, tv_3w;
    /**
     * url holds the match id, and init_url holds the address of the tab last picked, null until a
     * tab is selected.
     */
    private String url, init_url;

    public DetPriceFragment() {

    }

    /**
     * url holds the match id, not a full address. It is kept in the arguments too, so a fragment
     * the system creates anew (rotation, process restore) through the no-argument constructor gets
     * it back in init.
     */
    public DetPriceFragment(String url) {
        this.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Selects the first tab by default, which relies on init having already bound the three
        // views.
        setTopTabSelected(R.id.tv_ahc);
    }

    @Override
    protected void init(View root_view) {
        super.init(root_view);
        tv_ahc = (TextView) root_view.findViewById(R.id.tv_ahc);
        tv_to = (TextView) root_view.findViewById(R.id.tv_to);
        tv_3w = (TextView) root_view.findViewById(R.id.tv_3w);
        url = getArguments().getString("url");
    }

    @Override
    protected void setListener() {
        super.setListener();
        tv_ahc.setOnClickListener(this);
        tv_to.setOnClickListener(this);
        tv_3w.setOnClickListener(this);
    }

    @Override
    protected String getUrl() {
        return init_url;
    }

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_det_price;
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

    private void setTopTabSelected(int id) {
        // Exactly one of the three tabs ends up selected, the one whose id matches.
        tv_ahc.setSelected(id == R.id.tv_ahc);
        tv_to.setSelected(id == R.id.tv_to);
        tv_3w.setSelected(id == R.id.tv_3w);
        // An id outside the three leaves init_url unchanged, so the same page reloads.
        switch (id) {
            case R.id.tv_ahc:
                init_url = URL_AHC + url;
                break;
            case R.id.tv_to:
                init_url = URL_TO + url;
                break;
            case R.id.tv_3w:
                init_url = URL_3W + url;
                break;
        }
        // initData runs only after init_url is set for the chosen tab.
        initData();
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab that is already selected still rebuilds the address and reloads.
        switch (v.getId()) {
            case R.id.tv_ahc:
            case R.id.tv_to:
            case R.id.tv_3w:
                setTopTabSelected(v.getId());
                break;
        }
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }
}
