/*
 * Shows a paged list of video entries in a ListView, loaded by the base swipe-refresh list class
 * from a URL carrying the current page number. Tapping a data row opens the video screen with that
 * entry's video_url. After each successful load, either the list or a "no data" text is shown,
 * depending on whether the adapter holds any rows. Loading starts from onActivityCreated through
 * the base class's firstInitData.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.adapter.LiveMatchAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;

import java.util.List;

public class LiveMatchFragment extends MySwipeRefreshListViewFragment{

    private TextView tv_no_data;

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_live_match;
    }

    @Override
    protected void init(View root_view) {
        super.init(root_view);
        tv_no_data = (TextView) root_view.findViewById(R.id.tv_no_data);
        tv_no_data.setVisibility(View.GONE);
        setText_no_more("没有更多直播了~");
        // Colours are picked from the night-mode flag once, when the view is built; changing the
        // mode later does not recolour this list.
        list_view.setBackgroundColor(getResources().getColor(TTApp.getApp().getIsNight() ? R.color.night_color_bg : R.color.white));
        list_view.setSelector(TTApp.getApp().getIsNight() ? R.color.night_color_list : R.color.white);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstInitData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row is not a data item, so its position would not map to an adapter
                // entry.
                if (view != footer_view) {
                    TTVedioActivity.toTTVedioActivity(activity, null, ((TTNews)adapter.getItem(position)).video_url);
                }
            }
        });
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new LiveMatchAdapter(activity, this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // The page number is whatever the base class's page field holds when this is called;
        // load-more reuses this builder, so paging depends on that field advancing.
        String url = UrlManager.get_video_url_list() + "?pagenum=" + page;
        return new CustomUrlBean(url, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.parserHeadlinesMatch(result);
    }

    @Override
    protected void initDataSuccess() {
        // With an adapter count of 0 the list is hidden and tv_no_data is shown; otherwise the
        // reverse.
        layout_swipe_refresh.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        tv_no_data.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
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
    protected void noNetworkClick() {
        initData();
    }
}
