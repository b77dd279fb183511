/*
 * Recharge history list with pull-to-refresh and paged loading, 10 records per request. initData
 * resets to page 1 and replaces the adapter rows; loadMore, fired by the adapter's load-more
 * listener, advances page and appends. page and isLoading are shared between these two paths. The
 * order in onCreate matters: initAdapter must create mAdapter and the footer before initListener
 * registers the load-more callback on it.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.FlowRechargeHistoryAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TrafficHistory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 充值历史
 */
public class FlowRechargeHistoryActivity extends BaseNonPercentActivity {

    private LinearLayout layout_top_left;
    private TextView tv_top_logo;
    // 无数据时显示
    private TextView layout_no_data;

    private SwipeRefreshLayout layout_swipe_refresh;
    private RecyclerView recycler_content;

    private FlowRechargeHistoryAdapter mAdapter;

    /**
     * 1-based number sent as pageNumber. After each response it holds the last page that returned
     * rows.
     */
    private int page = 1;
    /**
     * Set while a refresh request is pending and cleared in both callbacks, so repeated pulls
     * cannot start overlapping first-page requests.
     */
    private boolean isLoading = false;
    /**
     * Hidden until a load-more returns no rows while the list already has content.
     */
    private View mFooter_view;
    private TextView tv_loading;
    private ProgressBar pb_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_recharge_history);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initHeaderView();
        initAdapter();
        initListener();
        initData();
    }

    private void initHeaderView(){
        tv_top_logo.setText("充值记录");
        layout_top_left.setOnClickListener((view) -> finish());
    }

    private void initAdapter(){
        recycler_content.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FlowRechargeHistoryAdapter();
        // setFooterView also fills tv_loading and pb_loading, which loadMoreSuccess uses later.
        mAdapter.addFooterView(setFooterView());
        recycler_content.setAdapter(mAdapter);
    }

    private View setFooterView(){
        mFooter_view = getLayoutInflater().inflate(R.layout.footer_view, recycler_content, false);
        tv_loading = mFooter_view.findViewById(R.id.tv_loading);
        pb_loading = mFooter_view.findViewById(R.id.pb_loading);
        mFooter_view.setVisibility(View.GONE);
        return mFooter_view;
    }

    private void initListener(){
        layout_swipe_refresh.setOnRefreshListener(() -> initData());
        recycler_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When firstVisibleItem is 0, child index 0 is that same item, so refresh is
                // enabled only when the list sits at its very top. Pulling down mid-list scrolls
                // instead of refreshing.
                firstVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                View c = recyclerView.getChildAt(firstVisibleItem);
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 &&
                        (c == null || c.getTop() == 0));
            }
        });
        mAdapter.setLoadMoreListener(() -> loadMore());
    }

    private void initData(){
        // Drops the call while a refresh is still pending.
        if(isLoading) return;
        isLoading = true;
        // Resetting here makes the next loadMore request page 2.
        page = 1;
        String url = TTApp.getApp().initEntity.getApp().getUrls().getMobile_package_record();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                isLoading = false;
                initDataSuccess(result);
                layout_swipe_refresh.setRefreshing(false);
            }

            @Override
            public void failed() {
                isLoading = false;
                layout_swipe_refresh.setRefreshing(false);
            }
        }, "userId", SPUtils.getInstance().getUid(), "pageSize", "10", "pageNumber", String.valueOf(page));
    }

    /**
     * A null or empty result shows the no-data label and leaves the adapter's current rows
     * untouched.
     */
    private void initDataSuccess(String result){
        ArrayList<TrafficHistory> trafficHistory = JsonParserUtils.getFlowRechargeHistory(result);
        if(trafficHistory != null && trafficHistory.size() > 0){
            layout_no_data.setVisibility(View.GONE);
            mAdapter.resetDataList(trafficHistory);
        }else {
            layout_no_data.setVisibility(View.VISIBLE);
        }
    }

    private void loadMore(){
        // Incremented before the request, so the request asks for the next page. Example: after
        // the first load page is 1, and the first loadMore sends pageNumber 2.
        this.page ++;
        String url = TTApp.getApp().initEntity.getApp().getUrls().getMobile_package_record();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                loadMoreSuccess(result);
            }

            @Override
            public void failed() {
                // 请求失败时回退页码，下次重新加载同一页
                page --;
            }
        }, "userId", SPUtils.getInstance().getUid(), "pageSize", "10", "pageNumber", String.valueOf(page));
    }

    /**
     * An empty page steps page back; for example, page 3 returning nothing leaves page at 2. The
     * "all shown" footer appears only if the adapter already holds rows.
     */
    private void loadMoreSuccess(String result){
        ArrayList<TrafficHistory> trafficHistory = JsonParserUtils.getFlowRechargeHistory(result);
        if(trafficHistory != null && trafficHistory.size() > 0){
            layout_no_data.setVisibility(View.GONE);
            mAdapter.appendDataList(trafficHistory);
        }else {
            this.page --;
            if(mAdapter.getContentItemCount() != 0){
                tv_loading.setText("已显示全部");
                pb_loading.setVisibility(View.GONE);
                mFooter_view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }
}
