/*
 * Shows a paged, pull-to-refresh list of paper issues for one type id taken from the launching
 * intent, and acts as the view side of a presenter pair. onCreate wires the views, the footer and
 * the scroll listener, then asks the presenter for membership and for the first page. The
 * presenter answers through the view callbacks here: loading states go to a shared
 * CommonBaseRefreshView and item lists go to the adapter. Scrolling near the end requests the next
 * page, while a swipe, a tap on the empty text or a login event reloads from the first page.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.AllPdfRecyclerViewAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.commonview.CommonBaseRefreshView;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.present.ReadPaperCommonListImplementPresent;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ReadPaperCommonListActivity extends BaseMVP<Contract.ReadPaperCommonListPresenter> implements Contract.ReadPaperCommonListView {

    private final String TAG = getClass().getSimpleName();

    private RecyclerView mRecyclerView;
    private View footer_view;
    private ProgressBar pb_loading;
    private TextView tv_loading;

    private AllPdfRecyclerViewAdapter mAdapter;

    private SwipeRefreshLayout layout_swipe_refresh;

    private RelativeLayout loading_progressbar;
    private TextView text_view_no_data;

    private ImageView iv_top_right;
    /**
     * Read from the intent extra "typeId" in initView and may be null when the extra is absent; it
     * is passed unchanged to every first-page and next-page request.
     */
    private String typeId;

    private CommonBaseRefreshView commonBaseRefreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view setup, since the listeners and requests set up below call
        // mPresenter.
        initMVP();
        setContentView(R.layout.activity_read_paper_common_list);
        // initView must come before initAdapterandListener, because it reads typeId for the
        // adapter and creates noNetWorkManager, which the next step gives a callback.
        initView();
        initAdapterandListener();
        // Built only after initAdapterandListener, because footer_view, pb_loading and tv_loading
        // exist only once that method has inflated the footer.
        commonBaseRefreshView = new CommonBaseRefreshView(layout_swipe_refresh, pb_loading, tv_loading, loading_progressbar, text_view_no_data, "暂无数据...", footer_view);
        requestIsMember();
        // Loads the first page with the refresh indicator, unless the no-network check stops it.
        initData();
    }

    @Override
    public BasePresenter initPresenter() {
        return ReadPaperCommonListImplementPresent.newInstance();
    }
    @Override
    public void startRefresh() {
        commonBaseRefreshView.startRefresh();
    }

    @Override
    public void finishRefresh() {
        // The no-network overlay is hidden when a refresh finishes, but only when it is displayed
        // and showView() reports false, which is the same check that gates requests in initData.
        if (noNetWorkManager.isShow() && !noNetWorkManager.showView())
            noNetWorkManager.loadFinish();
        commonBaseRefreshView.finishRefresh();
    }

    @Override
    public void startLoadMore() {
        commonBaseRefreshView.startLoadMore();
    }

    @Override
    public void finishLoadMore() {
        commonBaseRefreshView.finishLoadMore();
    }

    @Override
    public void noMoreData() {
        commonBaseRefreshView.noMoreData();
    }

    @Override
    public void noData() {
        commonBaseRefreshView.noData();
    }

    @Override
    public void errorRequest() {
        // The no-network view replaces the list only when nothing has loaded yet; if items are
        // already shown, a failed request keeps them and only the refresh view reports the error.
        if (mAdapter.getDataList() == null || mAdapter.getDataList().size() == 0)
            noNetWorkManager.showView(true);
        commonBaseRefreshView.errorRequest();
    }

    @Override
    public void resetAdapterData(List<PdfInFor.ContentBean.NewsdatasBean> newsdatasBeans) {
        // Null or empty pages are ignored, so the current items and the no-data text stay as they
        // were.
        if (mAdapter != null && newsdatasBeans != null && newsdatasBeans.size() > 0) {
            text_view_no_data.setVisibility(View.GONE);
            // The first item's is_member flag sets the free-read state for the whole adapter
            // before the items are replaced.
            mAdapter.setIsFreeReadMember(newsdatasBeans.get(0).isIs_member());
            mAdapter.resetDataList(newsdatasBeans);
        }
    }

    @Override
    public void appendAdapterData(List<PdfInFor.ContentBean.NewsdatasBean> newsdatasBeans) {
        if (mAdapter != null && newsdatasBeans != null && newsdatasBeans.size() > 0) {
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.appendDataList(newsdatasBeans);
        }
    }

    @Override
    public void notifyAdapterData() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // REFRESH hides the subscribe popup and switches the adapter to free-read mode, while
        // LOGIN_SUCCESS reloads the first page for typeId without the refresh indicator; other
        // event types are ignored.
        switch (eventMessage.getType()) {
            case REFRESH: {
                mAdapter.hideSubscribePop();
                mAdapter.setIsFreeReadMember(true);
                mAdapter.notifyDataSetChanged();
                break;
            }
            case LOGIN_SUCCESS : {
                initData(typeId, false);
                break;
            }
        }
    }

    /**
     * 是否是会员
     */
    private void requestIsMember() {
        mPresenter.requestMember();
    }

    private void initData() {
        // When showView() reports true, the request is skipped; the no-network callback's
        // clickRefresh calls this method again later.
        if (noNetWorkManager.showView())
            return;
        mPresenter.requestBookData(typeId, true);
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_view_pdf);
        View ivBack = findViewById(R.id.iv_top_left);
        TextView tvTitle = findViewById(R.id.tv_top_logo);
        layout_swipe_refresh = findViewById(R.id.layout_swipe_refresh);
        loading_progressbar = findViewById(R.id.loading_progressbar);
        text_view_no_data = findViewById(R.id.text_view_no_data);
        iv_top_right = findViewById(R.id.iv_top_right);
        ivBack.setOnClickListener(v -> finish());
        tvTitle.setText("报纸");
        iv_top_right.setScaleType(ImageView.ScaleType.CENTER);
        iv_top_right.setImageResource(R.mipmap.icon_bookshelf);
        iv_top_right.setVisibility(View.VISIBLE);
        // Tapping the empty-state text retries the first page without the refresh indicator.
        text_view_no_data.setOnClickListener(v -> initData(typeId, false));
        // typeId is read here, before initAdapterandListener hands it to the adapter.
        typeId = getIntent().getStringExtra("typeId");
        noNetWorkManager = new NoNetWorkManager(findViewById(R.id.pdf_content_lyt));
    }

    private void initAdapterandListener() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, mRecyclerView, false);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        mAdapter = new AllPdfRecyclerViewAdapter(this, typeId);
        mAdapter.addFooterView(footer_view);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean mLastItemVisible;
            int firstCompletelyVisibleItem;
            int lastVisibleItem;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The next page is requested only after scrolling stops with the end in view, and
                // never on an empty list, so the footer alone cannot trigger paging.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    if (mAdapter.getDataList() != null && mAdapter.getDataList().size() != 0)
                        loadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstCompletelyVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh is enabled only while position 0 is fully visible, so a downward
                // swipe in mid-list scrolls instead of reloading.
                layout_swipe_refresh.setEnabled(firstCompletelyVisibleItem == 0);
                // The end counts as reached when the last visible position is one of the final
                // two; for example, with 20 items positions 18 or 19 qualify, and with 0 items the
                // flag stays false.
                mLastItemVisible = manager.getItemCount() > 0 && lastVisibleItem >= manager.getItemCount() - 2;
            }
        });
        layout_swipe_refresh.setOnRefreshListener(() -> initData(typeId, false));
        iv_top_right.setOnClickListener(view -> {
            // The bookshelf tap is logged before the login check, so it is recorded whether or not
            // the user is logged in; logged-out users are sent to RegisterOrLoginActivity.
            LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPERLIST_MYBOOKSHELF, null);
            if (SPUtils.getInstance().isLogin())
                startActivity(BookShelfActivity.class);
            else
                startActivity(RegisterOrLoginActivity.class);
        });
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // A retry from the no-network view runs the guarded first-page load again.
                initData();
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(ReadPaperCommonListActivity.this);
            }
        });
    }

    @Override
    public void responseIsMember(boolean isMember) {
        if (mAdapter != null)
            mAdapter.setIsMember(isMember);
    }

    /**
     * This overload is used by swipe, retry and login events; unlike initData(), it skips the
     * no-network check.
     */
    private void initData(String typeId, boolean showRefresh) {
        mPresenter.requestBookData(typeId, showRefresh);
    }

    private void loadMore() {
        mPresenter.requestMoreBookData(typeId);
    }

    @Override
    public void noNetWork() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().makeToast(msg, false);
    }

    @Override
    public void showNoNetwork(boolean isShow) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // All rows are rebound on each resume, so they reflect adapter state that changed while
        // the screen was hidden.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown; after that, the adapter, scroll
        // listeners, refresh views and no-network overlay are released.
        destoryMVP();
        super.onDestroy();
        mAdapter.unregister();
        mAdapter.releaseResources();
        mRecyclerView.clearOnScrollListeners();
        commonBaseRefreshView.releaseViews();
        noNetWorkManager.loadFinish();
    }
}
