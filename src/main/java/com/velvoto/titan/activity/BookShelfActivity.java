/*
 * Shows subscribed periodicals in a three-column grid split by type tabs, with pull-to-refresh,
 * scroll paging, an edit mode that toggles delete buttons, and a no-network overlay. onCreate
 * builds the views and adapter, asks the presenter for membership status, registers listeners and
 * then requests the tab types. addTab creates the tabs, and selecting one calls switchTab and
 * requests that type's first page. Results come back through resetAdapterData, appendAdapterData,
 * notifyAdapterData, noData, noMoreData and errorRequest. These handle rows, the footer, the swipe
 * spinner and the empty text directly in this class. The presenter's currentTypeId() is the shared
 * state that keeps refresh and paging on the selected tab.
 */
package com.velvoto.titan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.BookShelfAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.util.LongWaitDialog;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.present.BookShelfPresent;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 我的期刊列表界面
 */

public class BookShelfActivity extends BaseMVP<Contract.IBookShelfPresent> implements Contract.IBookShelfViewBookView {
    private final String TAG = getClass().getSimpleName();
    private RelativeLayout rl_edit, rl_top_back;
    private ImageView iv_edit;
    private TextView text_view_no_data, tv_edit;
    private boolean showDelete;
    private RecyclerView mRecyclerView;
    private BookShelfAdapter mAdapter;
    private View footer_view;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private SwipeRefreshLayout layout_swipe_refresh;
    private RelativeLayout loading_progressbar;
    private TabLayout menuTabLayout;
    private LongWaitDialog longWaitDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookshelf);
        initMVP();
        initView();
        initAdapter();
        requestIsMember();
        initListener();
        // Called after initListener so the tab listener already exists when addTab selects the
        // first tab. That selection is what starts the first page load.
        initTab();
    }

    @Override
    public void startRefresh() {
        // Only hides the footer. The refresh spinner itself comes from the SwipeRefreshLayout
        // gesture or from loading_progressbar.
        hideFooter();
    }

    @Override
    public void finishRefresh() {
        if (!noNetWorkManager.showView()) {
            noNetWorkManager.loadFinish();
        }
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void startLoadMore() {
        // The footer is shown with a spinning progress bar and the load-more label until
        // finishLoadMore or noMoreData replaces that state.
        showFooter();
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多");
    }

    @Override
    public void finishLoadMore() {
        hideFooter();
        layout_swipe_refresh.setRefreshing(false);
        pb_loading.setVisibility(View.GONE);
    }

    @Override
    public void noMoreData() {
        showFooter();
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText("已显示全部");
    }

    @Override
    public void noData() {
        if (!noNetWorkManager.showView()) {
            noNetWorkManager.loadFinish();
        }
        text_view_no_data.setText("尚未订阅任何期刊...");
        text_view_no_data.setVisibility(View.VISIBLE);
        hideFooter();
    }

    @Override
    public void errorRequest() {
        if (mAdapter.getDataList() == null || mAdapter.getDataList().size() == 0) {
            noNetWorkManager.showView(true);
        } else {
            noNetWorkManager.loadFinish();
        }
        hideFooter();
        layout_swipe_refresh.setRefreshing(false);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText("");
    }

    public void hideFooter() {
        // The null check is needed because the footer exists only after initAdapter. GONE plus a
        // negative top padding equal to its height collapses it completely: a 120 px footer gets a
        // top padding of −120.
        if (footer_view != null) {
            footer_view.setVisibility(View.GONE);
            footer_view.setPadding(0, -footer_view.getHeight(), 0, 0);
        }
    }

    public void showFooter() {
        if (footer_view != null) {
            // Zero padding undoes hideFooter's negative offset so the footer shows at full height.
            footer_view.setVisibility(View.VISIBLE);
            footer_view.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void resetAdapterData(List<PdfInFor.ContentBean.NewsdatasBean> datas) {
        // A null list is ignored. An empty list clears the rows of the previous tab, and the
        // no-data state is expected to come from noData().
        if (mAdapter != null && datas != null) {
            // The empty text is hidden only when rows arrive, but the adapter is reset even for an
            // empty list.
            if (datas.size() > 0) {
                text_view_no_data.setVisibility(View.GONE);
            }
            mAdapter.resetDataList(datas);
            mAdapter.switchData();
        }
    }

    @Override
    public void appendAdapterData(List<PdfInFor.ContentBean.NewsdatasBean> datas) {
        // Null or empty pages are ignored. Nothing is redrawn here, since redraws happen only
        // through notifyAdapterData.
        if (mAdapter != null && datas != null && datas.size() > 0) {
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.appendDataList(datas);
        }
    }

    @Override
    public void notifyAdapterData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void responseIsMember(boolean isMember) {
        // The flag is dropped if the adapter has not been created yet.
        if (mAdapter != null) {
            mAdapter.setIsMember(isMember);
        }
    }

    @Override
    public void addTab(List<String> tabs, List<String> tabIds) {
        if (!noNetWorkManager.showView()) {
            noNetWorkManager.loadFinish();
        }
        initTabLayout();
        menuTabLayout.removeAllTabs();
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = menuTabLayout.newTab();
            tab.setContentDescription(tabIds.get(i));
            tab.setText(tabs.get(i));
            if (i == 0) {
                // Only the first tab is added as selected. The tab listener then starts the first
                // load for its type.
                menuTabLayout.addTab(tab, true);
            } else {
                menuTabLayout.addTab(tab);
            }
        }
        // Runs after the tabs are added because it walks the tab views they create.
        setTabMargin();
    }

    @Override
    public BasePresenter initPresenter() {
        return BookShelfPresent.newInstance();
    }


    private void initTab() {
        // Used at startup and by the overlay's retry button. It is skipped while showView()
        // returns true.
        if (noNetWorkManager.showView()) {
            return;
        }
        mPresenter.requestBookType(true);
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_view_bookshelf);
        layout_swipe_refresh = findViewById(R.id.layout_swipe_refresh);
        rl_top_back = findViewById(R.id.rl_top_back);
        tv_edit = findViewById(R.id.tv_edit);
        iv_edit = findViewById(R.id.iv_edit);
        rl_edit = findViewById(R.id.rl_edit);
        loading_progressbar = findViewById(R.id.loading_progressbar);
        text_view_no_data = findViewById(R.id.text_view_no_data);
        menuTabLayout = findViewById(R.id.tab_layout);
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.bookshelf_content_lyt));
        longWaitDialog = new LongWaitDialog(this);
        longWaitDialog.setInfoText("正在删除...");
    }

    private void initAdapter() {
        GridLayoutManager layoutMannager = new GridLayoutManager(this, 3);
        // Header and bottom rows take all three spans so they stretch across the grid. Every other
        // item fills one cell.
        layoutMannager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (mAdapter.isHeaderView(position) || mAdapter.isBottomView(position)) ? layoutMannager.getSpanCount() : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutMannager);
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, mRecyclerView, false);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        mAdapter = new BookShelfAdapter(this);
        mAdapter.addFooterView(footer_view);
        mAdapter.setDeleteBookCallback(new BookShelfAdapter.DeleteBookCallback() {
            @Override
            public void showDeleteDialog() {
                // Posted through runOnUiThread so the dialog is touched on the main thread
                // whichever thread the adapter calls from.
                runOnUiThread(() -> longWaitDialog.show());
            }

            @Override
            public void cancelDeleteDialog() {
                runOnUiThread(() -> longWaitDialog.dismiss());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTabLayout() {
        menuTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        menuTabLayout.setSelectedTabIndicatorColor(Color.RED);
        // 未选中为黑色，选中为红色
        menuTabLayout.setTabTextColors(Color.BLACK, Color.RED);
    }

    private void setTabMargin() {
        // Reads TabLayout's private mTabStrip field and each tab view's mTextView field by
        // reflection. If a field is missing, the exception is printed and later tabs keep their
        // default layout. Each tab's padding is zeroed, its width set to its text width, and 15 dp
        // (held in dp_2) added as margin on both sides.
        try {
            Field mTabStripField = menuTabLayout.getClass().getDeclaredField("mTabStrip");
            mTabStripField.setAccessible(true);
            LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(menuTabLayout);
            int dp_2 = DensityUtils.dip2px(15.0F);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View childAt = mTabStrip.getChildAt(i);
                Field textViewField = childAt.getClass().getDeclaredField("mTextView");
                textViewField.setAccessible(true);
                TextView textView = (TextView) textViewField.get(childAt);
                childAt.setPadding(0, 0, 0, 0);
                int width = textView.getWidth();
                // A text not yet laid out reports width 0, so it is measured with unspecified
                // specs to get its natural width.
                if (width == 0) {
                    textView.measure(0, 0);
                    width = textView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                params.width = width;
                params.leftMargin = dp_2;
                params.rightMargin = dp_2;
                childAt.setLayoutParams(params);
                childAt.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void requestIsMember() {
        mPresenter.requestMember();
    }

    private void initListener() {
        rl_top_back.setOnClickListener(view -> finish());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstCompletelyVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 空闲且接近末尾时加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    // Paging needs more than 10 adapter items: with 9 items, stopping near the end
                    // requests nothing.
                    if (mAdapter.getItemCount() > 10) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because GridLayoutManager extends LinearLayoutManager. The
                // positions it reports are adapter positions, not grid rows.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                View firstChild = recyclerView.getChildAt(firstCompletelyVisibleItem);
                layout_swipe_refresh.setEnabled(firstCompletelyVisibleItem == 0);
                // True once the last visible position reaches itemCount − 2: with 30 items,
                // position 28 or 29 qualifies.
                mLastItemVisible = layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager.getItemCount() - 2;
            }
        });

        // A pull reloads the first page of whichever type the presenter currently holds, not of
        // tab 0.
        layout_swipe_refresh.setOnRefreshListener(() -> initData(mPresenter.currentTypeId(), false)); // 设置下拉刷新时的操作
        rl_edit.setOnClickListener(view -> {
            //修改
            //日志
            LogModel.getInstance().putLogToDb(context, LogIdEnum.MYBOOKSHELFLIST_DELETE, null);
            // Each tap writes a log entry and flips edit mode. In edit mode the adapter shows
            // delete buttons and the text label replaces the icon, and the next tap reverses both.
            showDelete = !showDelete;
            if (showDelete) {
                mAdapter.showDeleteBt(true);
                tv_edit.setVisibility(View.VISIBLE);
                iv_edit.setVisibility(View.GONE);
            } else {
                mAdapter.showDeleteBt(false);
                tv_edit.setVisibility(View.GONE);
                iv_edit.setVisibility(View.VISIBLE);
            }
        });
        menuTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is logged before the network check. Offline, a toast is shown and
                // the previous tab's rows stay on screen.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MYBOOKSHELFLIST_PROGRAMATYPE, LogValueFactory.createMybookshelflistProgramatypeValue(tab.getText().toString()));
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.getInstance().makeToast(null);
                    return;
                }
                // The id comes from the content description set in addTab. switchTab must run
                // before currentTypeId() is read, or the request would use the old type.
                mPresenter.switchTab(tab.getContentDescription().toString());
                initData(mPresenter.currentTypeId(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // Retry reloads the tab types rather than a page, because without tabs no type id
                // exists to request.
                initTab();
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(BookShelfActivity.this);
            }
        });
        text_view_no_data.setOnClickListener(view -> {
        });
    }

    private void initData(String typeId, boolean isMore) {
        // Every call shown here passes false for isMore, so this always asks for a first page.
        mPresenter.requestBookData(typeId, isMore);
    }

    private void loadMore() {
        // Requests the next page of the current type. The footer is not shown here.
        mPresenter.requestMoreBookData(mPresenter.currentTypeId());
    }


    @Override
    protected void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        destoryMVP();
        super.onDestroy();
        mRecyclerView.clearOnScrollListeners();
        menuTabLayout.clearOnTabSelectedListeners();
        // Besides the scroll listeners, the tab listeners are cleared and the adapter is told to
        // unregister.
        mAdapter.unregister();
    }

    @Override
    public void noNetWork() {

    }

    @Override
    public void showNoNetwork(boolean needShow) {
        // Delegates to the base class's showNoNetworkToast.
        showNoNetworkToast(needShow);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    public void showToast(String str) {
        ToastUtils.getInstance().makeToast(str, true);
    }
}
