/*
 * Shows the coupons for one integer tag in a RecyclerView whose footer toggles between a loading
 * row and a no-more row. onCreateView reads the tag from the arguments, builds the views and the
 * adapter, attaches the adapter and installs the listeners. Pull-to-refresh asks the presenter for
 * the list with requestCouponMyList, and so do visibility and REFRESH events while the adapter is
 * empty. Scrolling to the end asks for more with requestMoreCouponMyList. The presenter answers
 * through resetAdapterData and appendAdapterData, which switch between the data and empty layouts
 * and pick the footer row, and page start and end are reported to MobclickAgent.
 */
package com.velvoto.titan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.CouponMyPagerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVPFragment;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.Coupon;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.present.CouponMyPresent;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CouponMyListFragment extends BaseMVPFragment<Contract.ICouponMyPresent> implements Contract.ICouponMyView {
    private int mTag;
    private RecyclerView recycler_view;
    private View footer_view;
    private LinearLayout no_more_layout;
    private LinearLayout loading_more_layout;
    protected boolean isFrist = true;
    protected CouponMyPagerAdapter mAdapter;
    private Activity activity;
    private RelativeLayout coupon_data_layout;
    private RelativeLayout no_coupon_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_my, container, false);
        Bundle bundle = getArguments();
        // Requires a "tag" entry holding an Integer. Missing arguments throw a
        // NullPointerException here, and so does a missing entry, when its null is unboxed to int.
        mTag = (int) bundle.getSerializable("tag");
        activity = getActivity();
        initMVP();
        // init must run before initAdapterView and setListener, since it creates mAdapter and
        // looks up recycler_view and the footer rows they use.
        init(view);
        initAdapterView();
        setListener();
        return view;
    }

    @Override
    public BasePresenter initPresenter() {
        return CouponMyPresent.newInstance();
    }

    private void init(View view) {
        try {
            // A failure here is only logged, and the views below are bound by findViewById either
            // way.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        layout_swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.layout_swipe_refresh);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        coupon_data_layout = (RelativeLayout) view.findViewById(R.id.coupon_data_layout);
        no_coupon_layout = (RelativeLayout) view.findViewById(R.id.no_coupon_layout  );
        // Inflated with recycler_view only for its layout parameters and not attached; the adapter
        // takes it through addFooterView.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view_coupon, recycler_view, false);
        no_more_layout = (LinearLayout) footer_view.findViewById(R.id.no_more_layout);
        loading_more_layout = (LinearLayout) footer_view.findViewById(R.id.loading_more_layout);
        // The loading row shows until the first result decides which footer row applies.
        no_more_layout.setVisibility(View.GONE);
        loading_more_layout.setVisibility(View.VISIBLE);
        // The hosting activity must be an EventActivity, otherwise this cast throws
        // ClassCastException.
        mAdapter = new CouponMyPagerAdapter((EventActivity) activity, mTag);
        mAdapter.addFooterView(footer_view);
    }

    protected void initAdapterView() {
        recycler_view.setAdapter(mAdapter);
    }

    protected void setListener() {
        layout_swipe_refresh.setOnRefreshListener(() -> {
            mPresenter.requestCouponMyList(mTag);
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These fields keep state between callbacks: onScrolled computes mLastItemVisible, and
            // onScrollStateChanged reads it when scrolling stops.
            int firstVisibleItem, lastVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped with the last row in view and the
                // adapter reports more than 10 items; for example, with 8 items nothing more is
                // requested even at the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLastItemVisible
                        && mAdapter.getItemCount() > 10) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                View firstVisibleItemView = recycler_view.getChildAt(
                        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition());
                // Swipe refresh is enabled only at the very top of the list, so pulling down in
                // the middle scrolls the list instead of refreshing it.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0
                        && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0));
                //判断是否可以触发加载更多(recyclerView最后一个item是否可见)
                mLastItemVisible = linearLayoutManager.getItemCount() > 0 && lastVisibleItem >= linearLayoutManager.getItemCount() - 1;
            }
        });
        if (tv_refresh != null) {
            tv_refresh.setOnClickListener(v -> {
                noNetworkRefresh();
            });
        }
    }

    private void loadMore() {
        mPresenter.requestMoreCouponMyList(mTag);
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return true;
    }

    @Override
    protected void onVisibleToUser() {
        // Requests only while the adapter is empty, so returning to an already loaded list keeps
        // it and sends no new request.
        if (mAdapter.getDataList() == null || mAdapter.getDataList().size() <= 0) {
            mPresenter.requestCouponMyList(mTag);
        }
    }

    @Override
    protected void onInvisibleToUser() {
        // onPageEnd pairs with the onPageStart sent in onResume and is guarded by the inherited
        // isStartPage flag.
        if (isStartPage) {//如果开始了此页面
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case REFRESH:
                // Reuses onVisibleToUser, so a REFRESH event reloads only while the list is empty.
                onVisibleToUser();
                break;
        }
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void startRefresh() {
    }

    @Override
    public void startLoadMore() {


    }

    @Override
    public void finishRefresh() {
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void errorRequest() {

    }

    @Override
    public void noNetWork() {

    }

    @Override
    public void noData() {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void notifyAdapterData() {

    }

    @Override
    public void resetAdapterData(List<Coupon.ContentBean.ListBean> list) {
        // An empty result hides the data layout and shows the empty-state layout instead.
        if (list.size() == 0) {
            coupon_data_layout.setVisibility(View.GONE);
            no_coupon_layout.setVisibility(View.VISIBLE);
        }else{
            coupon_data_layout.setVisibility(View.VISIBLE);
            no_coupon_layout.setVisibility(View.GONE);
        }

        // A first page shorter than 10 items means the end is reached: 7 items show the no-more
        // row, while 10 keep the loading row visible.
        if (list.size() < 10) {
            no_more_layout.setVisibility(View.VISIBLE);
            loading_more_layout.setVisibility(View.GONE);
        } else {
            no_more_layout.setVisibility(View.GONE);
            loading_more_layout.setVisibility(View.VISIBLE);
        }
        mAdapter.resetDataList(list);
    }

    @Override
    public void appendAdapterData(List<Coupon.ContentBean.ListBean> list) {
        // Only an empty page switches to the no-more row, and it leaves the adapter unchanged; a
        // short but non-empty page is appended and the loading row stays shown.
        if (list.size() == 0) {
            no_more_layout.setVisibility(View.VISIBLE);
            loading_more_layout.setVisibility(View.GONE);
        } else {
            no_more_layout.setVisibility(View.GONE);
            loading_more_layout.setVisibility(View.VISIBLE);
            mAdapter.appendDataList(list);
        }
    }

    @Override
    public void showNoNetwork(boolean show) {
    }

    @Override
    protected void noNetworkClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onInvisibleToUser rather than in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        isFrist = false;
    }
}
