/*
 * Shows a paged list of highlight match videos for the live-detail screen, with a date header that
 * follows the list. The base swipe-refresh fragment drives loading. getInitUrl and getLoadMoreUrl
 * build the request URL from the page field, and parserResult turns the JSON response into
 * MatchesBean items. The scroll listener asks for more items once the list stops on its last row.
 * The header text in tvDate is set first from the first parsed item, then from the first visible
 * item while scrolling, each time as a formatted date plus weekday. Pull-to-refresh is enabled
 * only while the list sits at its top.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.HighlightsVideoAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.HighlightsVideo;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.DividerItemDecoration;

import java.util.List;

/**
 * 直播详情-精彩视频Fragment
 */

public class HighlightsVideoFragment extends MySwipeRefreshRecyclerViewFragment<HighlightsVideo.DataBean.MatchesBean> {

    /**
     * Date header shown above the list; it is looked up in init, so it stays null until init has
     * run.
     */
    private TextView tvDate;
    /**
     * Holds the list from the most recent parserResult call; the scroll listener reads the
     * adapter's own list instead.
     */
    private List<HighlightsVideo.DataBean.MatchesBean> mDatas;
    /**
     * The same object getMyAdapter hands to the base class; keeping the concrete type here lets
     * getItem return a MatchesBean.
     */
    private HighlightsVideoAdapter mAdapter;

    @Override
    protected int getRootRes() {
        return R.layout.fragment_match_living;
    }

    @Override
    protected void init(View view) {
        tvDate = view.findViewById(R.id.tv_date);
    }

    @Override
    protected void setListener() {
        // Pulling down reloads from page one through initData.
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These fields carry state from onScrolled into the later onScrollStateChanged call.
            int lastVisibleItem;
            int firstVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logE(TAG, "newState = " + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onRecyclerScrollStop();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onRecyclerScroll();
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    onRecyclerFling();
                }
                // More items load only once scrolling has come to rest with the last row on
                // screen, not from onScrolled while the list is still moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItem + 1 == adapter.getItemCount()) {
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstVisibleItem = manager.findFirstVisibleItemPosition();

                View topView = recyclerView.getChildAt(firstVisibleItem);
                // Refresh is allowed only at the very top: the first visible position is 0 and its
                // view has no offset or cannot be found. Elsewhere, refresh is disabled so a
                // downward drag scrolls the list instead.
                if (firstVisibleItem == 0 && (topView == null || topView.getTop() == 0)) {
                    //回到顶部时
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }

                // Example: with 20 items and last visible position 19 this is true. With 0 items
                // it is false whatever the positions are.
                mLastItemVisible = (manager.getItemCount() > 0 && lastVisibleItem >= manager.getItemCount() - 1);

                // The guard keeps getItem off an empty list. The header then shows the first
                // visible item's match time, parsed with the same pattern parserResult uses.
                if (mAdapter.getDataList() != null && mAdapter.getDataList().size() > 0) {
                    HighlightsVideo.DataBean.MatchesBean bean = mAdapter.getItem(firstVisibleItem);
                    long matchTime = DateFormedUtils.stringToLong(bean.getMatchTime(), "yyyy-MM-dd HH:mm:ss");
                    tvDate.setText(DateFormedUtils.formatDate(matchTime) + " " + DateFormedUtils.getWeekOfLong(matchTime));
                }
            }
        });
        // tv_refresh may be null, hence the check; a click on it goes through noNetworkRefresh.
        if (tv_refresh != null) {
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noNetworkRefresh();
                }
            });
        }
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return null;
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        mAdapter = new HighlightsVideoAdapter(activity, this);
        return mAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // Each fresh load restarts at page 1. getLoadMoreUrl reads page as it stands at call time,
        // and nothing in this class advances it.
        page = 1;
        return new CustomUrlBean(UrlManager.get_zhibo_match_video() + "?p=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return new CustomUrlBean(UrlManager.get_zhibo_match_video() + "?p=" + page, new HashMap<>());
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected List<HighlightsVideo.DataBean.MatchesBean> parserResult(String json) {
        // The header is set from the first match of this response, so each parsed page resets it
        // until the next scroll changes it.
        mDatas = JSON.parseObject(json, HighlightsVideo.class).getData().getMatches();
        if (mDatas != null && mDatas.size() > 0) {
            long matchTime = DateFormedUtils.stringToLong(mDatas.get(0).getMatchTime(), "yyyy-MM-dd HH:mm:ss");
            tvDate.setText(DateFormedUtils.formatDate(matchTime) + " " + DateFormedUtils.getWeekOfLong(matchTime));
        }
        return mDatas;
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // The spinner is shown by hand because this first load comes from initData directly, not
        // from a pull gesture.
        layout_swipe_refresh.setRefreshing(true);
        initData();
        return false;
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }
}
