/*
 * Lists live streams in pages of ten and opens a chosen stream through the InKe SDK plugin for a
 * logged-in user. Loading starts half a second after the activity is created. Each result goes
 * through initDataSuccess, which fills or extends the adapter and updates isRequestSuccess. A
 * failed or empty first load leaves that flag false, so the list reloads the next time the page
 * becomes visible.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quavatro.ingkee.sdk.plugin.InKeSdkPluginAPI;
import com.quavatro.ingkee.sdk.plugin.entity.UserInfo;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.adapter.InKeAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.utils.LogUtils;

import java.util.List;

/**
 * 一起看 ---》直播(英客)
 */
public class InKeFragment extends MySwipeRefreshRecyclerViewFragment {
    /**
     * Starts true so the first visibility does not add a second load to the delayed one; onErr or
     * an empty first page sets it to false.
     */
    private boolean isRequestSuccess = true;

    @Override
    protected int getRootRes() {
        return 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handler() binds to the current thread's looper, here the main thread. After the 500 ms
        // delay it shows the refresh spinner and loads.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_swipe_refresh.setRefreshing(true);
                initData();
            }
        }, 500);
        // The footer stays hidden until a result arrives and initDataSuccess shows it.
        footer_view.setVisibility(View.GONE);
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
    protected void setListener() {
        super.setListener();
        adapter.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks on the footer row are ignored.
                if (view != footer_view) {
                    // Opening a stream needs both the login flag and a stored uuid; otherwise the
                    // user is sent to the login screen.
                    if (SPUtils.getInstance().isLogin() && SPUtils.getInstance().getUUid() != null) {
                        LogUtils.logE(TAG, "uuid = " + SPUtils.getInstance().getUUid());
                        TTNews ttNews = (TTNews) adapter.getItem(position);
                        // A status string of "0" is passed as true and any other value as false;
                        // liveid becomes a string through + "".
                        InKeSdkPluginAPI.start(activity, new UserInfo(SPUtils.getInstance().getUUid(), SPUtils.getInstance().getNickName(), 1, SPUtils.getInstance().getHeadImgUrl()), ttNews.status.equals("0"), ttNews.liveid + "");
                    } else {
                        activity.startActivity(RegisterOrLoginActivity.class);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new InKeAdapter(activity);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return null;
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // A fresh load always restarts at page 1, so it requests pageSize=10&pageNumber=1.
        page = 1;
        String url = UrlManager.get_inke_list() + "?pageSize=10&pageNumber=" + page;
        LogUtils.logE(TAG, "url = " + url);
        return new CustomUrlBean(url, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Uses page as it stands, with no reset, so the current value decides which page is
        // fetched.
        return new CustomUrlBean(UrlManager.get_inke_list() + "?pageSize=10&pageNumber=" + page, new HashMap<>());
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.parseInKeVideoList(result);
    }

    @Override
    protected void initDataSuccess(String result, boolean load_more) {
        LogUtils.logE(TAG, "initDataSuccess s = " + result);
        // The loading and refresh indicators are cleared before parsing, so they stop even when
        // the list comes back empty.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<TTNews> list = parserResult(result);
        if (list != null && list.size() > 0) {
            isRequestSuccess = true;
            // Load-more results are appended, while an initial load replaces the list.
            if (load_more) {
                adapter.appendDataList(list);
            } else {
                adapter.resetDataList(list);
            }
            // A page with fewer than ten items triggers loadMore at once.
            if (list.size() < 10) {
                loadMore();
            }
        } else {
            // An empty initial page marks the request as failed so that the next onVisibleToUser
            // retries it.
            if (!load_more) {
                isRequestSuccess = false;
            }
            // Old rows are cleared only when page 1 is empty; an empty later page keeps what is
            // shown and just ends paging.
            if (page == 1) {
                adapter.clearDataList();
            }
            noMore();
        }
        // After this handling, the one-argument overload from the base class receives the raw
        // result.
        initDataSuccess(result);
    }

    @Override
    protected void onErr() {
        super.onErr();
        isRequestSuccess = false;
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {
        // Reloads on becoming visible only after a failure or an empty first page.
        if (!isRequestSuccess) {
            initData();
        }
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
