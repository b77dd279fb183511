/*
 * Base fragment for a paged list of news items in a RecyclerView, with a footer row that shows
 * either a loading spinner or an end-of-list message. onCreateView inflates the layout and runs
 * the subclass hooks, then builds the adapter with its header and footer and attaches a scroll
 * listener. onActivityCreated starts the first page load. When scrolling stops with the last row
 * on screen, loadMore fetches the next page. Every response goes through initDataSuccess, which
 * parses it through the subclass and then resets or appends the rows. is_loading and page are
 * shared by all these steps to block overlapping loads and to track the current page.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.view.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Subclasses supply the layout, URLs, adapter, divider and parser; the layout must hold views with
 * ids layout_swipe_refresh and recycler_view.
 */
public abstract class MyNoDownRefreshRecyclerViewFragment extends LazyLoadingFragment {
    protected BaseActivity activity;
    protected View root_view;
    protected SwipeRefreshLayout layout_swipe_refresh;
    protected RecyclerView recycler_view;
    protected TextView tv_loading;
    protected ProgressBar pb_loading;
    protected View footer_view;
    protected CustomRecyclerAdapter adapter;

    /**
     * Footer labels; text_no_more can be replaced through setText_no_more before noMore runs.
     */
    private String text_no_more = "已显示全部", text_loading = "加载更多...";
    /**
     * One-based page counter: initData resets it to 1 and loadMore increments it before the
     * request.
     */
    protected int page = 1;
    /**
     * Set by loading() and cleared by success, noMore and onErr; while true, loadMore returns at
     * once.
     */
    protected boolean is_loading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        root_view = inflater.inflate(getLayoutRes(), container, false);
        layout_swipe_refresh = root_view.findViewById(R.id.layout_swipe_refresh);
        recycler_view = root_view.findViewById(R.id.recycler_view);

        // The view-based init hook runs before initAdapterVeiw, so a subclass can prepare views
        // there that the adapter setup uses.
        init(root_view);

        init(inflater, container, savedInstanceState);
        initAdapterVeiw();
        setListener();
        return root_view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load is posted from here rather than from onCreateView, so all views and the
        // adapter already exist when it runs.
        firstInitData();
    }


    /**
     * A zero or negative getRootRes falls back to the default layout.
     */
    private int getLayoutRes(){
        return getRootRes() > 0 ? getRootRes() : R.layout.fragment_my_swipe_refresh_recycler_view;}

    protected abstract int getRootRes();

    protected void init(View view) {
    }
    protected void init(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }
    /**
     * The returned manager must be a LinearLayoutManager or a subclass of it, because onScrolled
     * casts to that type.
     */
    protected abstract RecyclerView.LayoutManager getLayoutManager();
    /**
     * 获取初始化链接
     */
    protected abstract String getInitUrl();

    /**
     * 获取加载更多的链接
     */
    protected abstract String getLoadMoreUrl();

    protected abstract CustomRecyclerAdapter getMyAdapter();

    /**
     * 返回分割线Decoration，不需要分割线时返回null
     */
    protected abstract DividerItemDecoration getLayoutDivider();

    /**
     * 解析返回的数据
     */
    protected abstract List<TTNews> parserResult(String json);

    /**
     * 初始化RecyclerView
     */
    protected void initAdapterVeiw() {
        recycler_view.setLayoutManager(getLayoutManager());
        // The footer is inflated here first, because the adapter receives footer_view a few lines
        // later.
        initHeaderOrFooter();
        adapter = getMyAdapter();
        if (getLayoutDivider() != null) {
            recycler_view.addItemDecoration(getLayoutDivider());
        }
        // The default addHeaderView returns null, so the adapter gets a null header unless a
        // subclass overrides it.
        adapter.addHeaderView(addHeaderView());
        adapter.addFooterView(footer_view);
        recycler_view.setAdapter(adapter);
    }

    public View addHeaderView() {
        return null;
    }

    /**
     * 初始化加载更多
     */
    protected void initHeaderOrFooter(){
        footer_view = activity.getLayoutInflater().inflate(R.layout.footer_view,recycler_view,false);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        // The footer stays hidden until loading(), noMore() or a successful response shows it.
        footer_view.setVisibility(View.GONE);
    }

    /**
     * 设置监听
     */
    protected void setListener() {
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onRecyclerScrollStop();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onRecyclerScroll();
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    onRecyclerFling();
                }

                // Uses the flag from the last onScrolled call, so a load starts only when a scroll
                // ends with the last position visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int pos = lastVisibleItem;
                    if (pos >= adapter.getItemCount()) {
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fails with a ClassCastException if getLayoutManager returned a manager that is
                // not a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Any scroll disables pull-to-refresh on the SwipeRefreshLayout.
                layout_swipe_refresh.setEnabled(false);

                // Example: with 20 items, including header and footer, and last visible position
                // 19, the flag becomes true; with 0 items it stays false.
                mLastItemVisible = (layoutManager.getItemCount() > 0 && lastVisibleItem  >= layoutManager.getItemCount() - 1);
            }

        });
    }

    protected void onRecyclerFling() {
    }

    protected void onRecyclerScroll() {
    }

    protected void onRecyclerScrollStop() {

    }

    protected void firstInitData() {
        // Delays the first request by 50 ms and stops any refresh spinner before initData runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_swipe_refresh.setRefreshing(false);
                initData();
            }
        }, 50);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        loading();
        // Resetting page before the request lets an empty response clear the list through the page
        // == 1 branch.
        page = 1;
        initData(getInitUrl());
    }

    /**
     * 加载更多
     */
    protected void loadMore() {
        if (is_loading) {
            return;
        } else if (adapter.getLastItem() == null) {
            noMore();
            return;
        }
        // page is raised before the request is sent, and nothing here lowers it again if the
        // request fails.
        page++;
        loadMore(getLoadMoreUrl());
    }

    /**
     * 初始化数据
     */
    private void initData(final String url) {
        LogUtils.logE(TAG, "url = " + url);
        // An empty URL or one without an http prefix returns without any request or footer change.
        if (TextUtils.isEmpty(url) || (url != null && !url.startsWith("http"))) {
            return;
        }
        // The footer is hidden during the initial load, unlike loadMore, which shows it through
        // loading().
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String json) {
                // Comment counts are fetched only when a subclass enables them, in parallel with
                // handling the list response.
                if(isCanGetCommentNumList()) {
                    getCommentNumList(url);
                }
                initDataSuccess(json, false);
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
                onErr();
            }
        });
    }

    private void loadMore(final String url) {
        if (TextUtils.isEmpty(url) || (url != null && !url.startsWith("http"))) {
            return;
        }

        // Shown only after the URL check passes, so an invalid URL leaves the footer as it was.
        loading();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String json) {
                if(isCanGetCommentNumList()) {
                    getCommentNumList(url);
                }
                initDataSuccess(json, true);
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
                onErr();
            }
        });
    }

    /**
     * 初始化数据成功
     *
     * @param is_load_more 是否是加载更多
     */
    protected void initDataSuccess(String json, boolean is_load_more) {
        // The flag is cleared first, so the chained loadMore below is not blocked by it.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<TTNews> news_list = parserResult(json);
        if (news_list != null && news_list.size() > 0) {
            if (is_load_more) {
                adapter.appendDataList(news_list);
            } else {
                adapter.resetDataList(news_list);
            }
            // A short page triggers the next page at once. Example: 7 parsed items, fewer than 10,
            // start a loadMore for page + 1 if the adapter has a last item.
            if(news_list.size() < 10){
                loadMore();
            }
        } else {
            // Null or empty results clear the list only on the first page; later pages keep their
            // rows and just show the end message.
            if (page == 1) {
                adapter.clearDataList();
            }
            noMore();
        }
        // Subclass hook that receives the raw JSON after the list is updated, whatever the result.
        initDataSuccess(json);
    }

    protected void initDataSuccess(String json) {
    }

    protected void loading() {
        footer_view.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        is_loading = true;
    }

    protected void noMore() {
        footer_view.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
    }

    /**
     * Clears the loading flag and the spinner, then shows the end message, so a failed request
     * looks like the end of the list.
     */
    protected void onErr() {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        noMore();
    }

    /**
     * Posts the id to MainActivity on the main thread as a SAVE_READ_NEWS_ID event under the key
     * "id".
     */
    protected void saveReadNewsId(String news_id) {
        EventMessage eventMessage = new EventMessage(EventType.SAVE_READ_NEWS_ID, MainActivity.class);
        eventMessage.putData("id", news_id);
        EventPost.postMainThread(eventMessage);
    }

    protected boolean isCanGetCommentNumList() {
        return false;
    }

    /**
     * getCommentNumListUrl turns the list URL into the comment-count URL; failures of this request
     * are silently ignored.
     */
    protected void getCommentNumList(String url) {
        NetworkUtils.getInstance().get(getCommentNumListUrl(url), new CustomCallback() {
            @Override
            public void success(Call call, String json) {
                getCommentNumListSuccess(json);
            }

            @Override
            public void error(Call call, IOException e) {
            }
        });
    }

    /**
     * Parses the counts and passes them to the adapter together with the RecyclerView so it can
     * update the matching rows.
     */
    private void getCommentNumListSuccess(String json) {
        List<TTNews> news_list = JsonParserUtils.getCommentNumListDatas(json);
        adapter.changeCommentNum(news_list, recycler_view);
    }

    protected void setText_no_more(String text_no_more) {
        this.text_no_more = text_no_more;
    }
}
