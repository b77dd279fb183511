/*
 * Abstract base fragment for a swipe-to-refresh list that is filled page by page from POST
 * requests. onCreateView inflates the layout, binds the shared views, runs the subclass init
 * hooks, builds the adapter and footer, and wires the listeners; the first time the fragment
 * becomes visible, initData runs after a short delay. Pull-to-refresh leads to initData, and a
 * scroll that stops on the last item leads to loadMore. Each request first waits for TTApp's
 * getInitEntity, then posts the subclass's CustomUrlBean to the base address, and the result
 * passes through initDataSuccess into the adapter. The fields page and is_loading are shared
 * across these paths: is_loading blocks overlapping load-more requests, and page is raised before
 * a load-more and lowered again when it fails.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public abstract class MySwipeRefreshRecyclerViewLazyLoadingFragment<T> extends AgentFragment {
    protected BaseActivity activity;
    protected View root_view;
    protected CustomRecyclerAdapter adapter;
    protected RecyclerView recycler_view;
    protected View footer_view;
    protected TextView tv_loading;
    protected ProgressBar pb_loading;

    /**
     * Footer text shown by noMore, which also covers errors; subclasses can replace it through
     * setText_no_more.
     */
    private String text_no_more = "已显示全部";
    private final String text_loading = "加载更多...";
    /**
     * Zero marks the first page; initDataSuccess clears the list only when an empty result arrives
     * while page is 0.
     */
    protected int page = 0;
    protected boolean is_loading = false;

    /***************************** Fragment 相关方法 *****************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) getActivity();
        // A custom layout from getRootRes must still contain the ids looked up below, and
        // recycler_view and layout_swipe_refresh are used without null checks.
        root_view = inflater.inflate(getLayoutRes(), container, false);
        layout_swipe_refresh = root_view.findViewById(R.id.layout_swipe_refresh);
        recycler_view = root_view.findViewById(R.id.recycler_view);
        layout_no_netwrok = root_view.findViewById(R.id.layout_no_netwrok);
        tv_refresh = root_view.findViewById(R.id.tv_refresh);
        iv_no_network = root_view.findViewById(R.id.iv_no_network);
        tv_network_msg = root_view.findViewById(R.id.tv_network_msg);
        // Both init hooks run after the shared views are bound but before the adapter exists.
        init(root_view);
        init(inflater, container, savedInstanceState);
        initAdapterView();
        setListener();
        return root_view;
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // initData is posted on a Handler and runs 50 ms later.
        new Handler().postDelayed(this::initData, 50);
        return true;
    }

    /************************** 子类必须重写及实现的方法 **************************/
    protected abstract CustomUrlBean getInitUrl();
    protected abstract CustomUrlBean getLoadMoreUrl();
    protected abstract CustomRecyclerAdapter getMyAdapter();
    protected abstract List<T> parserResult(String result);
    protected abstract RecyclerView.LayoutManager getLayoutManager();
    protected abstract RecyclerView.ItemDecoration getLayoutDivider();
    protected abstract int getRootRes();

    /************************** 子类可重写及实现的方法 **************************/
    public View addHeaderView() { return null; } //加载头部HeaderView,子类重写此方法加载HeaderView
    protected void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {} //初始化方法，子类可重写此方法获取控件和其它初始化工作
    protected void init(View rootView) {} //同上，初始化方法
    protected boolean isCanGetCommentNumList() { return false; } //是否可获取评论数据列表，子类可重写此方法
    protected void onRecyclerScroll() {} //对于滑动触摸的处理方法
    protected void firstInitData() {}
    protected void initDataSuccess(String result) {} //子类可重写此方法处理首次/刷新数据成功
    protected void onRecyclerScrollStop() {} //对于滑动停止的处理方法
    protected void onRecyclerFling() {} //对于快速滑动的处理方法


    /**
     * Any value above 0 is used as the layout id; 0 or a negative value falls back to the default
     * layout.
     */
    private int getLayoutRes() {
        return getRootRes() > 0 ? getRootRes() : R.layout.fragment_my_swipe_refresh_recycler_view;
    }

    //初始化RecyclerView
    protected void initAdapterView() {
        // The layout manager must be a LinearLayoutManager or a subclass of it, because onScrolled
        // casts it.
        recycler_view.setLayoutManager(getLayoutManager());
        initHeaderOrFooter();
        adapter = getMyAdapter();
        // getLayoutDivider is called twice, so it should return the same decoration each time;
        // returning null skips the decoration.
        if (getLayoutDivider() != null)
            recycler_view.addItemDecoration(getLayoutDivider());
        recycler_view.setAdapter(adapter);
    }

    //初始化加载等待View
    protected void initHeaderOrFooter() {
        // The footer is inflated against recycler_view only for layout params and is not attached
        // here; it stays GONE until loading or noMore shows it.
        footer_view = activity.getLayoutInflater().inflate(R.layout.footer_view, recycler_view, false);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        footer_view.setVisibility(View.GONE);
    }

    protected void setListener() {
        layout_swipe_refresh.setOnRefreshListener(this::initData);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These values persist between callbacks: onScrolled computes mLastItemVisible, and
            // onScrollStateChanged reads it when scrolling stops.
            int lastVisibleItem;
            int firstVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logE(TAG, "newState = " + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    onRecyclerScrollStop();
                else if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    onRecyclerScroll();
                else if (newState == RecyclerView.SCROLL_STATE_SETTLING)
                    onRecyclerFling();
                // A load is triggered only when the list settles with the last item on screen, not
                // while it is still moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible)
                    loadMore();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int itemCount = adapter.getItemCount();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleItemView = recyclerView.getChildAt(firstVisibleItem);
                // Refresh is allowed only at the very top, meaning item 0 is first and its top
                // edge is at 0; otherwise a downward drag would trigger a refresh mid-list.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0));
                // For example, with 20 items and a last visible position of 19, the check 19 >= 19
                // gives true; an empty list gives false, so no load-more starts.
                mLastItemVisible = (layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager.getItemCount() - 1);
            }
        });
        // A custom layout may omit the retry button.
        if (tv_refresh != null)
            tv_refresh.setOnClickListener(v -> noNetworkRefresh());
    }

    //初始化加载
    protected void initData() {
        /* 显示等待加载View（进度条及“加载更多”字样），并重置页码*/
        loading();
        page = 0;
    }

    //加载更多时
    protected void loadMore() {
        // A null last item means the adapter holds no data, so the footer shows the no-more text
        // instead of sending a request.
        if (adapter.getLastItem() == null) {//对于没有数据但显示加载更多的处理
            noMore();
            return;
        }
        if (is_loading)
            return;
        is_loading = true;
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // page is raised before getLoadMoreUrl is called, so the subclass builds the URL
                // for the next page; for example, page goes from 0 to 1.
                page++;
                loadMore(getLoadMoreUrl());
            }

            @Override
            public void failed() {
                // page was not raised on this path, so only the flag is cleared.
                is_loading = false;
            }
        });
    }

    //首次/刷新加载
    protected void initData(CustomUrlBean urlBean) {
        // When offline, the toast appears only if the fragment is visible; the spinner and flag
        // are reset so the user can pull again.
        if (!NetworkUtils.isNetworkConnected()) {
            if (isVisibleToUser())
                NetworkUtils.noNetworkToast();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // The refresh spinner replaces the footer while the first page loads, and the
                // footer text is reset in case it showed the no-more text.
                layout_swipe_refresh.setRefreshing(true);
                footer_view.setVisibility(View.GONE);
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText(text_loading);
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), urlBean.getUrl(), urlBean.getParams(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        // false means the parsed items replace the list instead of being appended.
                        MySwipeRefreshRecyclerViewLazyLoadingFragment.this.initDataSuccess(result, false);
                    }

                    @Override
                    public void failed() {
                        onErr();
                    }
                });
            }

            @Override
            public void failed() {
                onErr();
            }
        });
    }

    //加载更多，设置urlBean
    protected void loadMore(CustomUrlBean urlBean) {
        // When offline, this undoes the page++ from loadMore and scrolls back by the footer height
        // after 10 ms, which pulls the footer out of view.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            page--;
            if (footer_view != null)
                new Handler().postDelayed(() -> recycler_view.scrollBy(0, -footer_view.getHeight()), 10);
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {
                // loading sets is_loading again and shows the footer spinner during the request.
                loading();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), urlBean.getUrl(), urlBean.getParams(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        MySwipeRefreshRecyclerViewLazyLoadingFragment.this.initDataSuccess(result, true);
                    }

                    @Override
                    public void failed() {
                        // The page is rolled back after an error, so the next attempt asks for the
                        // same page; for example, page goes from 2 to 1 and the next loadMore
                        // raises it to 2 again.
                        onErr();
                        page--;
                        if (footer_view != null)
                            new Handler().postDelayed(() -> recycler_view.scrollBy(0, -footer_view.getHeight()), 10);
                    }
                });
            }

            @Override
            public void failed() {
                is_loading = false;
                page--;
            }
        });
    }

    //加载数据成功后的公共操作
    protected void initDataSuccess(String result, boolean is_load_more) {
        // Both the first load and load-more end here, so the flag and spinner are cleared before
        // any follow-up loadMore below.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        // A null result is treated the same as an empty list.
        List<T> datas = parserResult(result);
        if (datas != null && datas.size() > 0) {
            if (is_load_more)
                adapter.appendDataList(datas);
            else
                adapter.resetDataList(datas);
            // A batch of fewer than 10 items starts another load at once. For example, a first
            // page of 6 items leads to a request for page 1, and if that comes back empty, noMore
            // shows the end text.
            if (datas.size() < 10)
                loadMore();
        } else {
            // Only an empty first page clears the list; an empty later page keeps the items
            // already shown.
            if (page == 0)
                adapter.clearDataList();
            noMore();
        }
        // The subclass hook runs after the adapter is updated, for both first and later pages and
        // for empty results as well.
        initDataSuccess(result);
    }

    //加载时的View显示
    protected void loading() {
        footer_view.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        // Setting the flag here blocks loadMore calls until initDataSuccess, noMore or onErr
        // clears it.
        is_loading = true;
        if (layout_no_netwrok != null)
            layout_no_netwrok.setVisibility(View.GONE);
    }

    protected void setText_no_more(String text_no_more) {
        this.text_no_more = text_no_more;
    }

    /**
     * The spinner is hidden and the end text is shown; this also clears is_loading and stops the
     * refresh spinner.
     */
    protected void noMore() {
        footer_view.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
    }

    //获取数据出错时的处理
    protected void onErr() {
        // Errors share the no-more footer, so a failed page reads the same as the end of the list.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        noMore();
    }

    /**
     * The read news id is sent as an event targeting MainActivity under the key "id" and delivered
     * on the main thread.
     */
    protected void saveReadNewsId(String id) {
        EventMessage eventMessage = new EventMessage(EventType.SAVE_READ_NEWS_ID, MainActivity.class);
        eventMessage.putData("id", id);
        EventPost.postMainThread(eventMessage);
    }

    /**
     * Comment counts for the given ids are fetched with GET, and a successful result is parsed and
     * passed to the adapter together with recycler_view.
     */
    protected void getCommentNumList(String ids) {
        NetworkUtils.getInstance().get(getCommentNumListUrl(ids), new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                getCommentNumListSuccess(result);
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
            }
        });
    }

    @Override
    protected void noNetworkRefresh() {
        super.noNetworkRefresh();
        // Retrying from the no-network view reloads from the first page.
        initData();
    }

    private void getCommentNumListSuccess(String result) {
        LogUtils.logE(TAG, "getCommentNumListSuccess result = " + result);
        List<TTNews> datas = JsonParserUtils.getCommentNumListDatas(result);
        adapter.changeCommentNum(datas, recycler_view);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
}
