/*
 * Shows a paged list of finished matches, requested with isfinish=1, in a pull-to-refresh list
 * with a date header. The lazy-loading base class drives the flow: getInitUrl and getLoadMoreUrl
 * build page requests, parserResult turns each JSON reply into MatchesBean items and sets the
 * header from the first one, and the refresh gesture and no-network button call initData. The
 * scroll listener keeps the header on the top visible item's date and calls loadMore once
 * scrolling stops with the last item showing. No item click handler is set.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MatchResultsFragmentAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewLazyLoadingFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.MatchInFor;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.DividerItemDecoration;

import java.util.List;

public class MatchResultsFragment extends MySwipeRefreshRecyclerViewLazyLoadingFragment<MatchInFor.DataBean.MatchesBean>{
    /**
     * Null until getMyAdapter runs, so the scroll callbacks set up in setListener need that call
     * to have happened first.
     */
    private MatchResultsFragmentAdapter mAdapter;
    //日期
    private TextView tvDate;



    @Override
    protected int getRootRes() {
        // Shares the live-match layout, which supplies the tv_date header.
        return R.layout.fragment_match_living;
    }

    @Override
    protected void init(View root_view) {
        tvDate=root_view.findViewById(R.id.tv_date);
    }

    @Override
    protected void setListener() {
        //刷新
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        //滑动监听
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Positions recorded in onScrolled and read in onScrollStateChanged; mLastItemVisible
            // is true when the last position is on screen, e.g. 30 items needs lastVisibleItem >=
            // 29.
            boolean mLastItemVisible;
            int lastVisibleItem,firstVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem=layoutManager.findLastVisibleItemPosition();
                firstVisibleItem=layoutManager.findFirstVisibleItemPosition();
                View firstView=recyclerView.getChildAt(firstVisibleItem);
                // Pull-to-refresh is enabled only at the very top of the list, so dragging down
                // mid-list scrolls instead.
                if(firstVisibleItem==0&&(firstView==null||firstView.getTop()==0)){
                    layout_swipe_refresh.setEnabled(true);
                }else{
                    layout_swipe_refresh.setEnabled(false);
                }
                /** 判断是否是最后一项而触发的事件 */
                mLastItemVisible = layoutManager.getItemCount() > 0 && (lastVisibleItem >= layoutManager.getItemCount() - 1);
                //设置日期
                if(mAdapter.getDataList()!=null&&mAdapter.getDataList().size()>0){
                    // Header shows the top visible match's time, parsed as yyyy-MM-dd HH:mm:ss, as
                    // formatted date plus weekday.
                    long date= DateFormedUtils.stringToLong(mAdapter.getItem(firstVisibleItem).getMatchTime(),"yyyy-MM-dd HH:mm:ss");
                    tvDate.setText(DateFormedUtils.formatDate(date) +" "+DateFormedUtils.getWeekOfLong(date));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logE(TAG,"newState = "+newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onRecyclerScrollStop();
                } else if(newState==RecyclerView.SCROLL_STATE_DRAGGING){
                    onRecyclerScroll();
                } else if(newState==RecyclerView.SCROLL_STATE_SETTLING){
                    onRecyclerFling();
                }
                //判断是否执行加载方法
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    // Requests the next page only after scrolling settles with the last item
                    // visible.
                    loadMore();
                }
                if(newState==RecyclerView.SCROLL_STATE_IDLE&&lastVisibleItem+1<adapter.getItemCount()){

                }
            }
        });
        if (tv_refresh != null) {
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noNetworkRefresh();
                }
            });
        }
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        // Assigns the field while returning, so both classes use one adapter.
        return mAdapter = new MatchResultsFragmentAdapter(activity,this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected DividerItemDecoration getLayoutDivider() {
        return null;
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        page=1;
        // The first load always uses page 1, e.g. "?isfinish=1&p=1"; the load-more URL takes page
        // as it stands when called.
        return new CustomUrlBean(UrlManager.get_data_schedule()+"?isfinish=1&p="+page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return new CustomUrlBean(UrlManager.get_data_schedule()+"?isfinish=1&p="+page, new HashMap<>());
    }

    @Override
    protected List<MatchInFor.DataBean.MatchesBean> parserResult(String result) {
        // Starts as null, so a reply without a data object returns null and leaves the header
        // unchanged.
        List<MatchInFor.DataBean.MatchesBean> mDatas=null;
        MatchInFor.DataBean dataBean=JSON.parseObject(result, MatchInFor.class).getData();
        if(dataBean!=null){
            mDatas=dataBean.getMatches();
            // Sets the header from the first match of the page so it shows a date before any
            // scrolling.
            if(mDatas!=null&&mDatas.size()>0){
                long date= DateFormedUtils.stringToLong(mDatas.get(0).getMatchTime(),"yyyy-MM-dd HH:mm:ss");
                tvDate.setText(DateFormedUtils.formatDate(date) +" "+DateFormedUtils.getWeekOfLong(date));
            }
        }
        return mDatas;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    protected void noNetworkClick() {
        initData();
    }
}
