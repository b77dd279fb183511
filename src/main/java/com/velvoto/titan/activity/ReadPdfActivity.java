/*
 * Shows periodical issues grouped by type, using a scrollable tab strip whose tabs come from the
 * presenter and a paged, pull-to-refresh list below it. onCreate wires the views, then asks for
 * membership and for the tab list. The presenter returns the tabs through addTab, and selecting a
 * tab, including the one preselected while tabs are added, records its type id and requests that
 * type's first page. Data and loading-state callbacks then go to the adapter and a shared
 * CommonBaseRefreshView, and scrolling near the end requests more pages. Swipe, empty-text retry,
 * login reload and paging all read the type from mPresenter.currentTypeId(), while the field
 * typeId follows the selected tab.
 */
package com.velvoto.titan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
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
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.present.ReadPdfPresent;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 期刊页
 */
public class ReadPdfActivity extends BaseMVP<Contract.IReadPdfPresent> implements Contract.IBookShelfViewBookView {
    private RecyclerView mRecyclerView;
    private View footer_view;

    private AllPdfRecyclerViewAdapter mAdapter;

    private SwipeRefreshLayout layout_swipe_refresh;
    private TabLayout menuTabLayout;
    private RelativeLayout loading_progressbar;
    private TextView text_view_no_data;

    private ImageView iv_top_right;

    private ProgressBar pb_loading;
    private TextView tv_loading;
    private CommonBaseRefreshView commonBaseRefreshView;

    /**
     * Starts as the intent extra "typeId", which may be null, and is overwritten on each online
     * tab selection; addTab uses it to decide which tab to preselect.
     */
    private String typeId;

    /**
     * Index of the last tab whose data was requested; an offline tab tap reverts the selection to
     * this index.
     */
    private int currentTabPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMVP();
        setContentView(R.layout.activity_pdf);
        // initView runs first so that typeId and noNetWorkManager exist when the adapter and its
        // no-network callback are set up.
        initView();
        initAdapterandListener();
        requestIsMember();
        // Only requests the tab list; the first page is requested later, when addTab selects a
        // tab.
        initTab();
        // Needs footer_view's progress bar and text, which exist only after
        // initAdapterandListener.
        commonBaseRefreshView = new CommonBaseRefreshView(layout_swipe_refresh, pb_loading, tv_loading, loading_progressbar, text_view_no_data, "该类别下暂无期刊...", footer_view);
    }

    @Override
    public BasePresenter initPresenter() {
        return ReadPdfPresent.newInstance();
    }

    @Override
    public void startRefresh() {
        commonBaseRefreshView.startRefresh();
    }

    @Override
    public void finishRefresh() {
        // After a refresh, the no-network overlay is hidden only when it is displayed and
        // showView() reports false.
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
        // A failure shows the no-network view only while the list is empty; items that are already
        // loaded stay visible.
        if (mAdapter.getDataList() == null || mAdapter.getDataList().size() == 0)
            noNetWorkManager.showView(true);
        commonBaseRefreshView.errorRequest();
    }

    @Override
    public void resetAdapterData(List<PdfInFor.ContentBean.NewsdatasBean> newsdatasBeans) {
        // Null or empty pages leave the list unchanged; otherwise the first item's is_member flag
        // sets the adapter-wide free-read state before the items are replaced.
        if (mAdapter != null && newsdatasBeans != null && newsdatasBeans.size() > 0) {
            text_view_no_data.setVisibility(View.GONE);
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
    public void responseIsMember(boolean isMember) {
        if (mAdapter != null)
            mAdapter.setIsMember(isMember);
    }

    @Override
    public void addTab(List<String> tabTitles, List<String> tabTypeIds) {
        // initTabLayout adds one more selection listener on each call, so the old listeners and
        // tabs are cleared first; a second call then replaces the tabs instead of duplicating them.
        menuTabLayout.clearOnTabSelectedListeners();
        menuTabLayout.removeAllTabs();
        // The selection listener is attached before the tabs are added, so the addTab(tab, true)
        // call below fires onTabSelected and loads the preselected type's first page.
        initTabLayout();
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = menuTabLayout.newTab();
            // The tab's type id is stored in its content description, and onTabSelected reads it
            // back from there.
            tab.setContentDescription(tabTypeIds.get(i));
            tab.setText(tabTitles.get(i));
            // With an intent type id, the tab whose id equals it is selected; otherwise the first
            // tab is selected. For example, ids a, b, c with typeId b select index 1.
            if (!TextUtils.isEmpty(typeId))
                menuTabLayout.addTab(tab, tabTypeIds.get(i).equals(typeId));
            else
                menuTabLayout.addTab(tab, i == 0);
            // One runnable is posted for each tab; it runs after layout, when tab widths are
            // known, and scrolls the strip so the selected tab's left edge sits at the start.
            menuTabLayout.post(() -> {
                try {
                    Integer tabItemWidth = 0;
                    //计算选择的tab左边的宽度和
                    Map<Integer, Integer> itemSelectList = new HashMap<>();
                    Integer selectedPostion = 0;
                    // tabStrip is the TabLayout's first child and holds the tab views, and
                    // itemSelectList maps each index to the running width total including that
                    // tab; for example, widths 100, 120 and 90 give {0:100, 1:220, 2:310}.
                    ViewGroup tabStrip = (ViewGroup) menuTabLayout.getChildAt(0);
                    for (int j = 0; j < menuTabLayout.getTabCount(); j++) {
                        if (menuTabLayout.getTabAt(j).isSelected())
                            selectedPostion = j;
                        View tabView = tabStrip.getChildAt(j);
                        if (tabView != null)
                            tabItemWidth += tabView.getWidth();
                        itemSelectList.put(j, tabItemWidth);
                    }

                    // The total up to the tab before the selected one is that tab's left edge, so
                    // with selection 2 in the example the strip scrolls to 220; selection 0 needs
                    // no scroll.
                    if (selectedPostion != 0 && itemSelectList.size() > selectedPostion)
                        menuTabLayout.scrollTo(itemSelectList.get(selectedPostion - 1), 0);
                } catch (Exception e) {
                    // A layout or lookup failure is only printed, and the strip stays where it is.
                    e.printStackTrace();
                }

            });
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            // REFRESH switches the adapter to free-read mode and hides the subscribe popup;
            // LOGIN_SUCCESS reloads the presenter's current type without the refresh indicator.
            case REFRESH: {
                mAdapter.hideSubscribePop();
                mAdapter.setIsFreeReadMember(true);
                mAdapter.notifyDataSetChanged();
                break;
            }
            case LOGIN_SUCCESS : {
                initData(mPresenter.currentTypeId(), false);
                break;
            }
        }
    }

    private void initTabLayout() {
        // Scrollable mode lets the strip hold any number of tabs; the selected text and indicator
        // are red, and other tabs are black.
        menuTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        menuTabLayout.setSelectedTabIndicatorColor(Color.RED);
        menuTabLayout.setTabTextColors(Color.BLACK, Color.RED);
        menuTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MAGAZINELIST_MAGAZINETYPE, LogValueFactory.createMagazineTabClickValue(tab.getText().toString()));
                // When offline, a toast is shown and the previous tab is reselected. That
                // re-enters this method with tab.getPosition() equal to currentTabPosition, so the
                // second pass returns without another revert or request.
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.getInstance().makeToast(null);
                    if (currentTabPosition != tab.getPosition())
                        menuTabLayout.getTabAt(currentTabPosition).select();
                    return;
                }
                // When online, the position, the presenter's type, the field and the adapter are
                // all set to this tab before the first page is requested with the refresh
                // indicator.
                currentTabPosition = tab.getPosition();
                mPresenter.switchTab(tab.getContentDescription().toString());
                typeId = tab.getContentDescription().toString();
                if (mAdapter != null)
                    mAdapter.setTypeId(typeId);
                mPresenter.requestBookData(typeId, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTab() {
        // Skipped when showView() reports true; the no-network retry calls initTab again.
        if (noNetWorkManager.showView())
            return;
        String showAll = getIntent().getStringExtra("show_all_tab");
        // Only the extra value "1" asks for all tabs; a null extra or any other value passes
        // false.
        mPresenter.requestBookType(showAll != null && showAll.equals("1"));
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
        menuTabLayout = findViewById(R.id.tab_layout);
        // The title depends on the "show_magazine" extra, which defaults to false.
        if (getIntent().getBooleanExtra("show_magazine", false))
            tvTitle.setText("杂志");
        else
            tvTitle.setText("全部期次");
        iv_top_right.setScaleType(ImageView.ScaleType.CENTER);
        iv_top_right.setImageResource(R.mipmap.icon_bookshelf);
        iv_top_right.setVisibility(View.VISIBLE);
        text_view_no_data.setOnClickListener(v -> initData(mPresenter.currentTypeId(), false));
        typeId = getIntent().getStringExtra("typeId");
        // A non-empty intent type is given to the presenter at once, so refresh, retry and paging
        // have a type before any tab is selected.
        if (!TextUtils.isEmpty(typeId))
            mPresenter.switchTab(typeId);
        noNetWorkManager = new NoNetWorkManager(findViewById(R.id.pdf_content_lyt));
    }

    /**
     * 是否是会员
     */
    private void requestIsMember() {
        mPresenter.requestMember();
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

                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    // Paging starts only when scrolling stops near the end and the list already
                    // holds items.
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
                // Pull-to-refresh is allowed only while position 0 is fully visible.
                layout_swipe_refresh.setEnabled(firstCompletelyVisibleItem == 0);
                // The end counts as reached when one of the last two positions is visible; for
                // example, with 20 items that is position 18 or 19.
                mLastItemVisible = manager.getItemCount() > 0 && lastVisibleItem >= manager.getItemCount() - 2;
            }
        });
        layout_swipe_refresh.setOnRefreshListener(() -> initData(mPresenter.currentTypeId(), false));
        iv_top_right.setOnClickListener(view -> {
            // On this screen the bookshelf tap is logged only for logged-in users, after the shelf
            // is opened.
            if (SPUtils.getInstance().isLogin()) {
                startActivity(BookShelfActivity.class);
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPERLIST_MYBOOKSHELF, null);
            } else
                startActivity(RegisterOrLoginActivity.class);
        });
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // The retry reloads the tab list rather than a page, because the page request
                // follows tab selection.
                initTab();
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(ReadPdfActivity.this);
            }
        });
    }

    private void initData(String typeId, boolean showRefresh) {
        mPresenter.requestBookData(typeId, showRefresh);
    }

    private void loadMore() {
        // Pages are requested for the presenter's current type, which switchTab updates on each
        // online tab selection.
        mPresenter.requestMoreBookData(mPresenter.currentTypeId());
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().makeToast(msg, false);
    }

    @Override
    public void noNetWork() {
    }

    @Override
    public void showNoNetwork(boolean isShow) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // All rows are rebound on each resume, so adapter state changed while the screen was
        // hidden shows up.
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
        // The presenter is detached first; after that, the adapter, the scroll and tab listeners,
        // the refresh views and the overlay are released.
        destoryMVP();
        super.onDestroy();
        mAdapter.unregister();
        mAdapter.releaseResources();
        mRecyclerView.clearOnScrollListeners();
        menuTabLayout.clearOnTabSelectedListeners();
        commonBaseRefreshView.releaseViews();
        noNetWorkManager.loadFinish();
    }
}
