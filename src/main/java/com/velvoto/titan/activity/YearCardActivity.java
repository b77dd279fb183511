/*
 * Shows the year-card list in a RecyclerView with pull-to-refresh and paging on scroll, while the
 * presenter does the fetching. The activity asks the presenter for the first page or for more, and
 * the presenter calls back the view methods below. Those callbacks fill or extend the adapter,
 * show the empty text, swap the footer to its end text, or stop the spinners. Scroll state kept
 * inside the scroll listener decides when a page load fires and whether swipe refresh is allowed.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.YearCardAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.YearCard;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.present.YearCardPresent;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class YearCardActivity extends BaseMVP<Contract.IYearCardPresent> implements Contract.IYearCardView {
    private LinearLayout ll_top_back;
    private SwipeRefreshLayout layout_swipe_refresh;
    private RecyclerView recycler_year_card;
    private TextView text_view_no_data;
    private YearCardAdapter mAdapter;

    private View footer_view;
    private ProgressBar pb_loading;
    private TextView tv_loading;

    private RelativeLayout loading_progressbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_card);
        // initMVP runs before requestYearCardList because the request goes through mPresenter, and
        // initView runs before initAdapter so that recycler_year_card is already found.
        initMVP();
        initView();
        initAdapter();
        requestYearCardList();
        initListener();
    }

    private void initView(){
        ll_top_back = findViewById(R.id.ll_top_back);
        recycler_year_card = findViewById(R.id.recycler_year_card);
        layout_swipe_refresh = findViewById(R.id.layout_swipe_refresh);
        loading_progressbar = findViewById(R.id.loading_progressbar);
        text_view_no_data = findViewById(R.id.text_view_no_data);
    }

    private void initAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_year_card.setLayoutManager(layoutManager);
        // The footer is inflated against the RecyclerView but not attached, so it gets that
        // parent's layout params and is then added by the adapter. Its spinner and text are later
        // changed by noMoreData.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, recycler_year_card, false);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        mAdapter = new YearCardAdapter(this);
        mAdapter.addFooterView(footer_view);
        recycler_year_card.setAdapter(mAdapter);
    }

    private void requestYearCardList(){
        mPresenter.requestYearCardList();
    }

    private void initListener(){
        ll_top_back.setOnClickListener(view -> finish());
        recycler_year_card.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Listener state shared by both callbacks: onScrolled recomputes these values on every
            // scroll, and onScrollStateChanged reads mLastItemVisible once scrolling stops.
            boolean mLastItemVisible;
            int lastVisibleItem;
            int firstCompletelyVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    // More pages are requested only when the adapter reports over 10 items. For
                    // example, with 8 items, stopping at the bottom requests nothing.
                    if(mAdapter.getItemCount() > 10)
                        loadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstCompletelyVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                //设置刷新控件是否可用,第一个条目位置是0
                recyclerView.getChildAt(firstCompletelyVisibleItem);
                // Swipe refresh is allowed only while position 0 is fully visible, so pulling down
                // in the middle of the list scrolls instead of refreshing.
                layout_swipe_refresh.setEnabled(firstCompletelyVisibleItem == 0);
                // True when the last visible position reaches the final index. For example, with
                // 25 items and last visible position 24 it is true; an empty list always gives
                // false.
                mLastItemVisible =  (linearLayoutManager.getItemCount() > 0) && (lastVisibleItem >= linearLayoutManager.getItemCount() - 1);
            }
        });
        // A pull-down reloads the first page through the same presenter call used at start-up.
        layout_swipe_refresh.setOnRefreshListener(() -> initData());
    }

    private void initData(){
        mPresenter.requestYearCardList();
    }

    private void loadMore(){
        mPresenter.requestMoreYearCardList();
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // A REFRESH event reloads the list from the first page; other event types are ignored.
        switch (message.getType()) {
            case REFRESH:
                requestYearCardList();
                break;
            default:
                break;

        }
    }

    @Override
    public BasePresenter initPresenter() {
        return YearCardPresent.newInstance();
    }

    @Override
    public void noNetWork() {

    }

    @Override
    public void startRefresh() {

    }

    @Override
    public void finishRefresh() {
        // Hides the full-screen loading view and stops the swipe indicator once a first-page load
        // ends.
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void startLoadMore() {
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void noMoreData() {
        // Replaces the footer spinner with the "all shown" text; nothing here restores the
        // spinner.
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText("已显示全部");
    }

    @Override
    public void showNoNetwork(boolean isErrorNetwork) {

    }

    @Override
    public void showToast(String content) {
        ToastUtils.getInstance().makeToast(content, true);
    }

    @Override
    public void noData() {
        // Shows the empty-state text, which resetAdapterData or appendAdapterData hides again when
        // rows arrive.
        text_view_no_data.setText("杂志年卡暂无内容");
        text_view_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void errorRequest() {
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void resetAdapterData(List<YearCard.ContentBean> dataList) {
        // A null or empty list is ignored, so the current rows and the empty text stay as they
        // were.
        if(mAdapter != null && dataList != null && dataList.size() > 0) {
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.resetDataList(dataList);
        }
    }

    @Override
    public void appendAdapterData(List<YearCard.ContentBean> dataList) {
        if(mAdapter != null && dataList != null && dataList.size() > 0) {
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.appendDataList(dataList);
        }
    }

    @Override
    public void notifyAdapterData() {
        // Rebinds every row, footer included, after the presenter has replaced or extended the
        // data.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired, start here and end in onPause, both keyed by the class's simple
        // name.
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
