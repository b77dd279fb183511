/*
 * Loads a list from UrlManager.get_tag_findAppTopicList for the stored user id and shows it as a
 * pull-to-refresh list, ten items per request. When nothing is loaded, a text view takes the
 * list's place. The URL comes from the user id and the base-class page field, and load-more reuses
 * the same builder, so page alone decides which page is fetched. Each response goes through
 * initDataSuccess(String, boolean), which fills the adapter and then calls the no-argument
 * initDataSuccess to switch the empty view. A REFRESH event reloads page one and marks later empty
 * first pages as clearing the list.
 */
package com.velvoto.titan.fragment.topic;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MyLabelAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的标签fragment分类
 */

public class MyLabelFragment extends MySwipeRefreshListViewFragment {
    private TextView myLabel;
    /**
     * Set when a REFRESH event reloads the list and never reset in this class; it decides whether
     * an empty first page clears the items the adapter already shows.
     */
    private boolean isEventTypeRefresh = false;

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_my_label;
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        page = 1;
        initData();
    }

    @Override
    protected void init(View view) {
        super.init(view);
        myLabel = view.findViewById(R.id.tv_my_label);
    }

    @Override
    protected void initData() {
        page = 1;
        initData(getInitUrl());
    }
    @Override
    protected CustomAdapter getMyAdapter() {
        return new MyLabelAdapter(activity,this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // pageSize is fixed at 10, matching the size check in initDataSuccess(String, boolean);
        // with page 3 the query ends in &pageSize=10&pageNumber=3.
        return new CustomUrlBean(UrlManager.get_tag_findAppTopicList() + "?userId=" + SPUtils.getInstance().getUid() + "&pageSize=" + 10 + "&pageNumber=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Uses the same builder as the first load, so only the current value of page decides what
        // is fetched.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.getLableDatas(result);
    }

    @Override
    protected void initDataSuccess(String result, boolean isLoadMore) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<TTNews> ttNewses = parserResult(result);
        // A non-empty page replaces the list on refresh and extends it on load-more; e.g. 7 items
        // is below the page size of 10, so noMore() marks the end, while exactly 10 leaves loading
        // open.
        if (ttNewses != null && ttNewses.size() > 0) {
            if (isLoadMore) {
                adapter.appendDataList(ttNewses);
            } else {
                adapter.resetDataList(ttNewses);
            }
            if (ttNewses.size() < 10) {
                noMore();
            }
        } else {
            // An empty or null result keeps the current items unless this is a refresh after a
            // REFRESH event; in that case the adapter is reset with that result.
            if (!isLoadMore && isEventTypeRefresh) {
                adapter.resetDataList(ttNewses);
            }
            noMore();
        }
        // Runs the empty-view switch below first, then the base variant that takes isLoadMore.
        initDataSuccess();
        initDataSuccess(isLoadMore);
    }


    @Override
    protected void onNotifyThisClass(EventMessage eventType) {
        switch (eventType.getType()) {
            case REFRESH:
            // Reloads from page one; the flag on the next line is set once this call returns.
            initData();
            isEventTypeRefresh = true;//标识是否为事件触发的刷新
            break;
        }
    }
    @Override
    protected void setListener() {
        super.setListener();
    }
    /**
     * 刷新完成后
     * 控制空状态的显示
     */
    @Override
    protected void initDataSuccess() {
        super.initDataSuccess();
        // An empty adapter hides the whole swipe layout and shows the text view instead, so the
        // user sees a message rather than a blank list.
        layout_swipe_refresh.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        if (adapter.getCount() == 0){
            myLabel.setVisibility(View.VISIBLE);
        }else {
            myLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking keyed by the simple class name, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
    @Override
    protected void noNetworkClick() {
        // Retrying after a network error reloads from page one.
        initData();
    }
}
