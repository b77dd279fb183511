/*
 * Shows a vertical list of books loaded through a presenter, with pull-to-refresh, paging as the
 * user scrolls, and a no-network overlay. onCreate sets up the presenter, the views, the adapter
 * and a CommonBaseRefreshView helper, then calls initData to request the first page. Results
 * arrive in setBookListData, setMoreBookData or errorRequest. These replace or append adapter rows
 * and drive the footer and refresh indicators through the shared helper. Swipe refresh, a tap on
 * the no-data text, the overlay's retry button and a login event all go back through initData.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.BookListRecyclerViewAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.BookBean;
import com.velvoto.titan.commonview.CommonBaseRefreshView;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.present.BookListImpPresenter;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的书籍列表界面
 */

public class BookListActivity extends BaseMVP<Contract.BookListPresenter> implements Contract.BookListView {
    private final String TAG = getClass().getSimpleName();
    public RecyclerView mRecyclerView;
    private BookListRecyclerViewAdapter mAdapter;
    private View footer_view;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private CommonBaseRefreshView commonBaseRefreshView;
    private SwipeRefreshLayout layout_swipe_refresh;
    private RelativeLayout loading_progressbar;
    private TextView text_view_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMVP();
        setContentView(R.layout.activity_read_paper_common_list);

        initView();
        initAdapterandListener();
        // Built only after initView and initAdapterandListener, because it takes the swipe layout,
        // the footer's progress bar and text, and the no-data view they look up. initData must
        // follow, since startRefresh goes through this helper.
        commonBaseRefreshView = new CommonBaseRefreshView(layout_swipe_refresh, pb_loading, tv_loading, loading_progressbar, text_view_no_data, "暂无数据...", footer_view);
        initData();
    }

    @Override
    public BasePresenter initPresenter() {
        return BookListImpPresenter.getInstance();
    }

    /**
     * The first load and every reload go through here. If noNetWorkManager.showView() returns
     * true, nothing is requested. Otherwise the refresh indicator starts and a fresh first page is
     * requested.
     */
    private void initData() {
        if (noNetWorkManager.showView()) {
            return;
        }
        startRefresh();
        mPresenter.requestBookData();
    }

    /**
     * Reached only from the scroll listener once the adapter already holds rows. It shows the
     * footer loader first, then asks for the next page.
     */
    private void loadMore() {
        startLoadMore();
        mPresenter.requestMoreBookData();
    }

    @Override
    public void setBookListData(BookBean.ContentBean contentData) {
        finishRefresh();
        final List<BookBean.ContentBean.ListBean> list = contentData.getList();
        if (list == null || list.size() == 0) {
            noData();
        } else if (mAdapter != null) {
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.resetDataList(list);
        }
        notifyAdapterData();
    }

    @Override
    public void setMoreBookData(BookBean.ContentBean contentData) {
        finishLoadMore();
        final List<BookBean.ContentBean.ListBean> list = contentData.getList();
        if (list == null || list.size() == 0) {
            noMoreData();
        } else if (mAdapter != null) {
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.appendDataList(list);
        }
        notifyAdapterData();
    }

    public void startRefresh() {
        commonBaseRefreshView.startRefresh();
    }

    public void finishRefresh() {
        // The overlay is closed through loadFinish only when it is currently showing and
        // showView() now returns false.
        if (noNetWorkManager.isShow() && !noNetWorkManager.showView()) {
            noNetWorkManager.loadFinish();
        }
        commonBaseRefreshView.finishRefresh();
    }

    public void startLoadMore() {
        commonBaseRefreshView.startLoadMore();
    }

    public void finishLoadMore() {
        commonBaseRefreshView.finishLoadMore();
    }

    public void noMoreData() {
        commonBaseRefreshView.noMoreData();
    }

    @Override
    public void noData() {
        commonBaseRefreshView.noData();
    }

    @Override
    public void errorRequest() {
        if (mAdapter.getDataList() == null || mAdapter.getDataList().size() == 0) {
            noNetWorkManager.showView(true);
        }
        commonBaseRefreshView.errorRequest();
    }

    public void notifyAdapterData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // REFRESH only rebinds the existing rows. LOGIN_SUCCESS runs the full first-page load
        // again. Any other type is ignored.
        switch (eventMessage.getType()) {
            case REFRESH:
                mAdapter.notifyDataSetChanged();
                break;
            case LOGIN_SUCCESS: //登录成功
                initData();
              break;
        }
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_view_pdf);
        View ll_top_back = findViewById(R.id.ll_top_back);
        TextView tv_top_logo = findViewById(R.id.tv_top_logo);
        layout_swipe_refresh = findViewById(R.id.layout_swipe_refresh);
        loading_progressbar = findViewById(R.id.loading_progressbar);
        text_view_no_data = findViewById(R.id.text_view_no_data);
        ll_top_back.setOnClickListener(view -> finish());

        tv_top_logo.setText("书籍");
        text_view_no_data.setOnClickListener(view -> initData());
        // Created here, before initAdapterandListener registers its callback on it. Swapping those
        // two init calls would dereference a null manager.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.pdf_content_lyt));
    }

    private void initAdapterandListener() {
        LinearLayoutManager layoutMannager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutMannager);
        // Inflated against the RecyclerView to get its layout params but not attached to it. The
        // adapter hosts it as a row, and its progress bar and text feed CommonBaseRefreshView.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, mRecyclerView, false);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        mAdapter = new BookListRecyclerViewAdapter(this);
        mAdapter.addFooterView(footer_view);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstCompletelyVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 空闲且接近末尾时加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    // Requires data rows, so the footer row alone never triggers paging before the
                    // first page has arrived.
                    if (mAdapter.getDataList() != null && mAdapter.getDataList().size() != 0) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Swipe refresh is enabled only while position 0 is fully visible, so a downward
                // pull in mid-list scrolls instead of refreshing. mLastItemVisible turns true when
                // the last visible position reaches itemCount − 2: with 20 items, position 18 or
                // 19 qualifies.
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                layout_swipe_refresh.setEnabled(firstCompletelyVisibleItem == 0);
                mLastItemVisible = layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager.getItemCount() - 2;
            }
        });
        layout_swipe_refresh.setOnRefreshListener(this::initData); // 设置下拉刷新时的操作
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {  // 网络错误 点击  刷新
                initData();
            }

            @Override
            public void clickGotoPdf() {  //点击打开离线内容
                IntentUtils.openPdfOffline(BookListActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Every row is rebound each time the screen comes back to the foreground.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the superclass teardown. After that, the scroll
        // listeners, the helper's views and the overlay are released.
        destoryMVP();
        super.onDestroy();
        mRecyclerView.clearOnScrollListeners();
        commonBaseRefreshView.releaseViews();
        noNetWorkManager.loadFinish();
    }


    @Override
    public void showToast(String str) {
        ToastUtils.getInstance().makeToast(str, false);
    }

    @Override
    public void noNetWork() {

    }

    @Override
    public void showNoNetwork(boolean needShow) {

    }
}
