/*
 * Shows a paged list of highlight videos for one channel, whose id and name come from the intent
 * extras. Pages of 10 are fetched by POST once TTApp's init entity is available: initData reloads
 * from page 1 and replaces the list, while loadMore requests the next page and appends it. Both
 * paths share the page counter, which is rolled back when a load-more request fails or returns
 * nothing. A scroll listener allows pull-to-refresh only at the top and starts loadMore when
 * scrolling stops with the last item visible. The footer turns into an end-of-list notice once a
 * short or empty page arrives.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MatchHighlightsRecyclerAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Highlights;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 赛事集锦分类列表
 */
public class MatchHighlightsChannelActivity extends BaseNonPercentActivity {
    private SwipeRefreshLayout layout_swipe_refresh;
    private RecyclerView recycler_content;
    private View footer_view;
    private TextView tv_loading;
    private ProgressBar pb_loading;

    private LinearLayout layout_top_left;
    private TextView tv_top_logo;

    // data
    private int channelId, page;
    /**
     * page is the 1-based number of the last page requested.
     */
    private String channelName;
    private MatchHighlightsRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_highlights_channel);

        Bundle bundle = this.getIntent().getExtras();
        channelId = bundle.getInt("id");
        channelName = bundle.getString("channelName");

        // Any exception from the view setup is only printed, and onCreate carries on.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setHeadView();
        initAdapter();
        setListener();
        initData();
    }

    private void setHeadView() {
        layout_top_left.setOnClickListener(v -> finish());
        tv_top_logo.setText(channelName);
    }

    private void initAdapter() {
        recycler_content.setLayoutManager(new LinearLayoutManager(this));

        // The footer is inflated against the list without being attached, and it stays hidden
        // until the first load finishes.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, recycler_content, false);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        footer_view.setVisibility(View.GONE);

        mAdapter = new MatchHighlightsRecyclerAdapter(this);
        mAdapter.addFooterView(footer_view);
        recycler_content.setAdapter(mAdapter);
    }

    private void setListener() {
        // Pull-to-refresh reuses initData, which restarts at page 1.
        layout_swipe_refresh.setOnRefreshListener(() -> initData());

        recycler_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading starts only when the list comes to rest with its last item shown, not on
                // every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                lastVisibleItem = manager.findLastVisibleItemPosition();
                View firstView;
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                firstView = recyclerView.getChildAt(firstVisibleItem);
                // Refresh is allowed only when the first visible item is at position 0 and its top
                // is flush with the list, so a drag in mid-list scrolls instead of refreshing.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0));
                // For example, with 21 items a last visible index of 20 sets the flag; an empty
                // list never sets it.
                mLastItemVisible = (manager.getItemCount() > 0 && lastVisibleItem >= manager.getItemCount() - 1);
            }
        });

        // Logs the click with the item id and the uid when the user is logged in (otherwise an
        // empty string), then opens the item's h5url with its title.
        mAdapter.setOnItemClickListener((data, position) -> {
            NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(mAdapter.getDataList().get(position).id),
                    SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 11, 1, context);
            TTVedioActivity.toTTVedioActivity(MatchHighlightsChannelActivity.this,
                    mAdapter.getDataList().get(position).title, mAdapter.getDataList().get(position).h5url);
        });
    }

    private void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl initEntity) {
                // page is reset before the request so its parameters ask for page 1. The spinner
                // shows and refresh is disabled while the request runs.
                page = 1;
                footer_view.setVisibility(View.GONE);
                layout_swipe_refresh.setRefreshing(true);
                layout_swipe_refresh.setEnabled(false);

                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getFindVideosByChannelId(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        initDataSuccess(data);
                    }

                    @Override
                    public void failed() {
                        layout_swipe_refresh.setEnabled(true);
                        // A failed reload leaves an empty list with the end notice showing.
                        layout_swipe_refresh.setRefreshing(false);
                        mAdapter.clearDataList();
                        noMore();
                    }
                }, "pageNumber", "" + page, "pageSize", "10", "id", "" + channelId);
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initDataSuccess(String data) {
        layout_swipe_refresh.setEnabled(true);
        layout_swipe_refresh.setRefreshing(false);
        List<Highlights> datas = JsonParserUtils.getHighlightsDatas(data);
        mAdapter.clearDataList();
        // Fewer than 10 items (the page size) means this was the last page; e.g. 7 items switch
        // the footer to the end notice at once.
        if (datas != null && datas.size() > 0) {
            mAdapter.resetDataList(datas);
            if (datas.size() < 10) {
                noMore();
            }
            footer_view.setVisibility(View.VISIBLE);
        } else {
            noMore();
        }
    }

    private void loadMore() {
        // When offline, the footer is scrolled back out of view 10 ms later so the list doesn't
        // rest on it.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            if (footer_view != null) {
                new Handler().postDelayed(() -> recycler_content.scrollBy(0, -footer_view.getHeight()), 10);
            }
            layout_swipe_refresh.setRefreshing(false);
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl initEntity) {
                // The counter goes up before the request so its parameters carry the next page
                // number.
                page++;
                footer_view.setVisibility(View.GONE);
                layout_swipe_refresh.setRefreshing(true);
                layout_swipe_refresh.setEnabled(false);

                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getFindVideosByChannelId(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        loadMoreSuccess(data);
                    }

                    @Override
                    public void failed() {
                        layout_swipe_refresh.setRefreshing(false);
                        // Undo the increment so the next attempt asks for the same page again.
                        page--;
                        noMore();
                        showNoNetworkToast(false);
                    }
                }, "pageNumber", "" + page, "pageSize", "10", "id", "" + channelId);
            }

            @Override
            public void failed() {

            }
        });
    }

    private void loadMoreSuccess(String data) {
        layout_swipe_refresh.setEnabled(true);
        layout_swipe_refresh.setRefreshing(false);
        List<Highlights> datas = JsonParserUtils.getHighlightsDatas(data);
        if (datas != null && datas.size() > 0) {
            mAdapter.appendDataList(datas);
            if (datas.size() < 10) {
                noMore();
            }
            footer_view.setVisibility(View.VISIBLE);
        } else {
            // An empty page means the previous one was the last, so the counter goes back to it.
            page--;
            noMore();
        }
    }

    /**
     * Switches the footer to the end-notice text and hides its progress bar.
     */
    private void noMore() {
        layout_swipe_refresh.setRefreshing(false);
        tv_loading.setText("已显示全部");
        pb_loading.setVisibility(View.GONE);
        footer_view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page and session tracking for the analytics library, paired with the calls in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
