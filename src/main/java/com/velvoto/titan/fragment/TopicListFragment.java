/*
 * Shows a paged RecyclerView list of topics, optionally filtered by the TopicTag passed in the
 * fragment arguments. Requests are built from the base class's page counter, the tag and, when
 * logged in, the user id. initData resets to page 1, and further pages are requested when the
 * adapter fires its load-more callback. A pull-down or a REFRESH event reloads from page 1.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.adapter.TopicHomePageActivityAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.TopicTag;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.DividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TopicListFragment extends MySwipeRefreshRecyclerViewFragment {
    /**
     * Read from the "tag" argument; tag_id -1 means no tag filter.
     */
    private TopicTag mTag;
 
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before getInitUrl runs, since that dereferences mTag; the arguments have to
        // carry a serializable "tag" entry.
        mTag = (TopicTag) getArguments().getSerializable("tag");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundColor(Color.parseColor("#EDEDF5"));
        return view;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected void setListener() {
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新状态
                initData();
            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            boolean mLastItemVisible;
            int lastVisibleItem;
            int firstVisibleItem;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                View firstChild = recyclerView.getChildAt(firstVisibleItem);
                // Pull-to-refresh is enabled only when the first item is at the top, so a downward
                // drag mid-list scrolls the list instead.
                if (firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                mLastItemVisible = manager.getItemCount() > 0 && (lastVisibleItem >= manager.getItemCount() - 1);
            }
        });
        // The base may not have a retry view, so the click handler is attached only when
        // tv_refresh exists.
        if (tv_refresh != null) {
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noNetworkRefresh();
                }
            });
        }
        ((TopicHomePageActivityAdapter) adapter).setOnLoadMoreListener(new TopicHomePageActivityAdapter.OnLoadMoreListener() {
            @Override
            public void loadMoreData() {
                loadMore();
            }
        });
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
    protected void noNetworkClick() {
    }

    @Override
    protected int getRootRes() {
        return 0;
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new TopicHomePageActivityAdapter((EventActivity) getActivity(), this);
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return null;
    }

    @Override
    protected void initData() {
        // Shows the loading state and resets page to 1, so the URL built next asks for the first
        // page.
        loading();
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // Builds one of four query strings: userId is added only when logged in, and tagId only
        // when tag_id is not -1. Example: logged out, page 2, tag 5 gives
        // ?pageSize=10&pageNumber=2&tagId=5.
        if (SPUtils.getInstance().isLogin()) {
            if (mTag.tag_id != -1) {
                return new CustomUrlBean(UrlManager.topic_best_v3() + "?pageSize=10&pageNumber=" + page + "&tagId=" + mTag.tag_id + "&userId=" + SPUtils.getInstance().getUid(), new HashMap<>());
            }
            return new CustomUrlBean(UrlManager.topic_best_v3() + "?pageSize=10&pageNumber=" + page + "&userId=" + SPUtils.getInstance().getUid(), new HashMap<>());
        } else {
            if (mTag.tag_id != -1) {
                return new CustomUrlBean(UrlManager.topic_best_v3() + "?pageSize=10&pageNumber=" + page + "&tagId=" + mTag.tag_id, new HashMap<>());
            }
            return new CustomUrlBean(UrlManager.topic_best_v3() + "?pageSize=10&pageNumber=" + page, new HashMap<>());
        }
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Shares the builder with the initial load; the page requested depends only on the current
        // value of page.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.getTopicDatas(result);
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        switch (event.getType()) {
            case REFRESH:
                // A REFRESH event reloads from page 1, the same path as a pull-down.
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
