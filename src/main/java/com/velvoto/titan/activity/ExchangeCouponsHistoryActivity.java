/*
 * Shows the user's exchange history in a RecyclerView, ten records per request. Pull-to-refresh
 * reloads page 1 and replaces the list. Scrolling to the last item and letting the list settle
 * requests the next page and appends it. The page counter is shared between the scroll listener
 * and the load callbacks. It is advanced before each load-more request and stepped back when that
 * request fails or returns nothing, so the same page is asked for again on the next scroll to the
 * end.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.CouponsHistoryAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Coupons;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 兑换记录
 */

public class ExchangeCouponsHistoryActivity extends BaseNonPercentActivity implements View.OnClickListener {
    private TextView tv_top_logo;
    private ImageView iv_top_left;
    private LinearLayout layout_top_left;
    private TextView tv_no_data;
    private SwipeRefreshLayout srl_coupons_history;
    private RecyclerView recycler_coupons;

    private ArrayList<Coupons> datas;
    private CouponsHistoryAdapter mAdapter;
    /**
     * The 1-based page number of the last page requested; initData always asks for page 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_coupons_history);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initTopView();
        initAdapter();
        initListener();
        initData();
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void initTopView() {
        tv_top_logo.setText("兑换记录");
    }

    private void initListener() {
        layout_top_left.setOnClickListener(this);
        // onScrolled records whether the last item is visible and toggles pull-to-refresh.
        // onScrollStateChanged acts on that flag only once scrolling stops.
        recycler_coupons.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean mLastItemVisible;
            int lastVisibleItem,firstVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    // The page is incremented before loadMore reads it. For example, after page 1
                    // the next request is for pageNumber "2".
                    if (mLastItemVisible){
                        page++;
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                View childAt = recyclerView.getChildAt(firstVisibleItem);
                // Pull-to-refresh is allowed only when position 0 is the first visible item and
                // its top edge sits at 0, or no child is found. This stops a downward swipe
                // mid-list from triggering a refresh.
                srl_coupons_history.setEnabled(firstVisibleItem == 0 && !(!(childAt == null) && !(childAt.getTop() == 0)));
                // True when the list is non-empty and the last visible position reaches itemCount
                // - 1; for example, ten items with position 9 visible.
                mLastItemVisible = (linearLayoutManager.getItemCount() > 0) && (lastVisibleItem >= linearLayoutManager.getItemCount() - 1);
            }
        });
        // The refresh request always sends pageNumber "1", so resetting page right after it keeps
        // later load-more requests counting from page 2.
        srl_coupons_history.setOnRefreshListener(() -> {
            initData();
            page = 1;
        });

    }

    private void initAdapter() {
        if (datas == null) {
            datas = new ArrayList<>();
        } else {
            datas.clear();
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_coupons.setLayoutManager(layoutManager);
        mAdapter = new CouponsHistoryAdapter(datas);
        recycler_coupons.setAdapter(mAdapter);
    }

    /**
     * Fetches page 1 with a page size of 10 after the init entity resolves; a network failure only
     * stops the refresh spinner.
     */
    private void initData() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl data) {
                String card_record = TTApp.getApp().initEntity.getApp().getUrls().getCard_record();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), card_record, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        initDataSuccess(data);
                    }

                    @Override
                    public void failed() {
                        srl_coupons_history.setRefreshing(false);
                    }
                }, "userid", NetworkUtils.getInstance().getUserId(), "pageSize", "10", "pageNumber", "1");
            }

            @Override
            public void failed() {

            }
        });

    }

    private void initDataSuccess(String result) {
        srl_coupons_history.setRefreshing(false);
        ArrayList<Coupons> couponsExchangeHistoryDatas = JsonParserUtils.getCouponsExchangeHistoryDatas(result);
        // A null or empty first page shows the no-data label. A non-empty one hides the label and
        // replaces the adapter content.
        if (couponsExchangeHistoryDatas == null || couponsExchangeHistoryDatas.size() <= 0){
            tv_no_data.setVisibility(View.VISIBLE);
        }else {
            if (tv_no_data.getVisibility() == View.VISIBLE){
                tv_no_data.setVisibility(View.INVISIBLE);
            }
            mAdapter.resetList(couponsExchangeHistoryDatas);
        }
    }

    private void loadMore(){
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl data) {
                String card_record = TTApp.getApp().initEntity.getApp().getUrls().getCard_record();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), card_record, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        loadMoreSuccess(data);
                    }

                    @Override
                    public void failed() {
                        srl_coupons_history.setRefreshing(false);
                        // Rolls back the increment made in onScrollStateChanged, so the next
                        // scroll to the end asks for the same page again.
                        page--;
                    }
                }, "userid", NetworkUtils.getInstance().getUserId(), "pageSize", "10", "pageNumber", String.valueOf(page));
            }

            @Override
            public void failed() {

            }
        });

    }

    /**
     * An empty page also rolls the counter back. For example, page 3 returning nothing leaves page
     * at 2, and the next attempt requests 3 again; non-empty results are appended after the
     * existing records.
     */
    private void loadMoreSuccess(String result){
        srl_coupons_history.setRefreshing(false);
        ArrayList<Coupons> couponsExchangeHistoryDatas = JsonParserUtils.getCouponsExchangeHistoryDatas(result);
        if (couponsExchangeHistoryDatas == null || couponsExchangeHistoryDatas.size() <= 0){
            page--;
        }else {
            mAdapter.appendList(couponsExchangeHistoryDatas);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_top_left:
                finish();
                break;
        }
    }
}
