/*
 * Shows a paged list of live matches with pull-to-refresh and lets the user pick a stream for a
 * match. The base class drives loading: getInitUrl and getLoadMoreUrl build the page request,
 * parserResult turns the JSON into MatchesBean items, and the refresh gesture, the no-network
 * button and the first time the fragment becomes visible all lead to initData. A scroll listener
 * keeps the date header tvDate on the top visible item and calls loadMore when scrolling stops on
 * the last item. Tapping a match fetches its stream sources and shows them in a bottom
 * PopupWindow, from which a source opens TTVedioActivity.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.graphics.drawable.ColorDrawable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.adapter.LivingSourcePopAdapter;
import com.velvoto.titan.adapter.MatchLivingAdapter;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.LivingSource;
import com.velvoto.titan.bean.MatchLiving;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.AlertDialog;
import com.velvoto.titan.view.DividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchLivingFragment extends MySwipeRefreshRecyclerViewFragment<MatchLiving.DataBean.MatchesBean>{
    /**
     * Holds only the most recently parsed page, replaced on each parserResult call.
     */
    private List<MatchLiving.DataBean.MatchesBean> mDatas;
    /**
     * Typed handle on the same adapter the base class gets from getMyAdapter; it is null until
     * that method runs, so setListener and the scroll callbacks need getMyAdapter to have been
     * called first.
     */
    private MatchLivingAdapter mAdapter;

    //直播源PopupWindow
    private PopupWindow mPwLivingSource;

    //日期
    private TextView tvDate;



    @Override
    protected int getRootRes() {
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
            // State shared by the two callbacks: onScrolled records positions and
            // onScrollStateChanged reads them when scrolling ends. mLastItemVisible is true when
            // the last adapter position is on screen, e.g. with 20 items it needs lastVisibleItem
            // >= 19.
            boolean mLastItemVisible;
            int lastVisibleItem,firstVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem=layoutManager.findLastVisibleItemPosition();
                firstVisibleItem=layoutManager.findFirstVisibleItemPosition();
                View firstView=recyclerView.getChildAt(firstVisibleItem);
                // Pull-to-refresh is enabled only when the list sits at its very top, so a
                // downward drag mid-list scrolls the list instead of refreshing.
                if(firstVisibleItem==0&&(firstView==null||firstView.getTop()==0)){
                    layout_swipe_refresh.setEnabled(true);
                }else{
                    layout_swipe_refresh.setEnabled(false);
                }
                /** 判断是否是最后一项而触发的事件 */
                mLastItemVisible = layoutManager.getItemCount() > 0 && (lastVisibleItem >= layoutManager.getItemCount() - 1);
                //设置日期
                if(mAdapter.getDataList()!=null&&mAdapter.getDataList().size()>0){
                    // The header shows the top visible item's match time, parsed with the pattern
                    // yyyy-MM-dd HH:mm:ss and printed as the formatted date followed by the
                    // weekday.
                    long date= DateFormedUtils.stringToLong(mAdapter.getItem(firstVisibleItem).getMatchTime(),"yyyy-MM-dd HH:mm:ss");
                    tvDate.setText(DateFormedUtils.formatDate(date) +" "+DateFormedUtils.getWeekOfLong(date));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logE(TAG,"newState = "+newState);
                // Forwards each scroll state to the base class hooks for stop, drag and fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onRecyclerScrollStop();
                } else if(newState==RecyclerView.SCROLL_STATE_DRAGGING){
                    onRecyclerScroll();
                } else if(newState==RecyclerView.SCROLL_STATE_SETTLING){
                    onRecyclerFling();
                }
                //判断是否执行加载方法
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    // More items are requested only once scrolling has settled with the last item
                    // visible, not on every scrolled frame.
                    loadMore();
                }
                if(newState==RecyclerView.SCROLL_STATE_IDLE&&lastVisibleItem+1<adapter.getItemCount()){

                }
            }
        });
        //item点击事件
        mAdapter.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the tapped item's match ID to request that match's stream sources.
                initLivingSourceData(mAdapter.getItem(position).getMatchID());
            }

            @Override
            public void onItemLongClick(View view, int position) {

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


    /**
     * 获取直播源数据
     * @param matchID
     */
    private void initLivingSourceData(int matchID) {
        // The match ID is appended as a path segment with a trailing slash, e.g. ID 42 gives the
        // live-source base URL followed by "42/".
        NetworkUtils.getInstance().get(UrlManager.get_zhibo_match_live() + matchID+"/", new CustomCallback() {
            @Override
            public void success(Call call,String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    String message=jsonObject.optString("message");
                    int status=jsonObject.optInt("status");
                    // Sources are shown only when the reply has message "OK" and status 0; any
                    // other reply shows nothing.
                    if("OK".equals(message)&&status==0){
                        JSONArray datas=jsonObject.optJSONArray("data");
                        // Each array entry becomes a DataBean holding just the name and URL;
                        // optString yields an empty string for a missing key. An empty or missing
                        // array shows a dialog saying no source is available yet.
                        if(datas!=null&&datas.length()>0){
                            ArrayList<LivingSource.DataBean> list=new ArrayList<>();
                            for(int i=0;i<datas.length();i++){
                                LivingSource.DataBean bean=new LivingSource.DataBean();
                                JSONObject object=datas.getJSONObject(i);
                                bean.setSourceName(object.optString("sourceName"));
                                bean.setSourceUrl(object.optString("sourceUrl"));
                                list.add(bean);
                            }
                            showLivingSourcePop(list);
                        }else{
                            new AlertDialog(activity).builder().setTitle("提示").setMsg("现在暂无直播源")
                                    .setPositiveButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Call call,IOException e) {

            }
        });
    }

    /**
     * 显示直播源弹窗
     */
    private void showLivingSourcePop(final ArrayList<LivingSource.DataBean> list) {
        // Builds a full-width popup from popup_window_living_source, fills it with one row per
        // source and shows it at the bottom of the screen.
        View view = activity.getLayoutInflater().inflate(R.layout.popup_window_living_source, null);
        RecyclerView recyclerViewLivingSource = (RecyclerView) view.findViewById(R.id.recycler_view_living_source);
        LinearLayout ll_living_source=view.findViewById(R.id.ll_living_source);
        TextView tv_no=view.findViewById(R.id.tv_no);
        mPwLivingSource = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置动画
        mPwLivingSource.setAnimationStyle(R.style.PopupWindowAnim);
        // 设置背景颜色
        mPwLivingSource.setBackgroundDrawable(new ColorDrawable(0x0000000000));
        // 设置可以获取集点
        mPwLivingSource.setFocusable(true);
        // 设置可以触摸弹出框以外的区域
        mPwLivingSource.setOutsideTouchable(true);
        // Dismissing reverses the screen effect that startIvScreenAnim(true) starts after the
        // popup is shown.
        mPwLivingSource.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.startIvScreenAnim(false);
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPwLivingSource.dismiss();
            }
        });
        // Fewer than 7 sources are inflated straight into the LinearLayout; 7 or more go into the
        // scrolling RecyclerView with LivingSourcePopAdapter, e.g. 6 sources gives six inline rows
        // and 7 gives the list.
        if(list.size()<7){
            recyclerViewLivingSource.setVisibility(View.GONE);
            ll_living_source.setVisibility(View.VISIBLE);
            for(int i=0;i<list.size();i++){
                View sourceView= activity.getLayoutInflater().inflate(R.layout.list_item_living_source, ll_living_source,false);
                TextView tv_living_source=sourceView.findViewById(R.id.tv_living_source);
                View view_line=sourceView.findViewById(R.id.view_line);
                tv_living_source.setText(list.get(i).getSourceName());
                // The divider line is hidden under the last row only.
                if(i==list.size()-1){
                    view_line.setVisibility(View.GONE);
                }else{
                    view_line.setVisibility(View.VISIBLE);
                }
                // The click listener captures this copy because an anonymous class needs an
                // effectively final value, not the changing loop index.
                final int finalI = i;
                sourceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TTVedioActivity.toTTVedioActivity(activity,"",list.get(finalI).getSourceUrl());
                    }
                });
                ll_living_source.addView(sourceView);
            }
        }else{
            ll_living_source.setVisibility(View.GONE);
            recyclerViewLivingSource.setVisibility(View.VISIBLE);
            recyclerViewLivingSource.setLayoutManager(new LinearLayoutManager(activity));
            LivingSourcePopAdapter livingSourcePopAdapter = new LivingSourcePopAdapter(activity,list);
            recyclerViewLivingSource.setAdapter(livingSourcePopAdapter);
        }
        // tvDate only serves as the parent view for the window; Gravity.BOTTOM with zero offsets
        // puts the popup at the bottom edge.
        mPwLivingSource.showAtLocation(tvDate, Gravity.BOTTOM, 0, 0);
        activity.startIvScreenAnim(true);
    }






    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        // Assigns the field while returning, so this fragment and the base class share one adapter
        // instance.
        return mAdapter = new MatchLivingAdapter(activity,this);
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
        // The first load resets page to 1, giving "?p=1"; getLoadMoreUrl reuses whatever value
        // page holds when it is called.
        page=1;
        return new CustomUrlBean(UrlManager.get_zhibo_match()+"?p="+page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return new CustomUrlBean(UrlManager.get_zhibo_match()+"?p="+page, new HashMap<>());
    }

    @Override
    protected List<MatchLiving.DataBean.MatchesBean> parserResult(String result) {
        // Besides parsing, sets the header to the first match's date so it is right before any
        // scrolling.
        mDatas= JSON.parseObject(result, MatchLiving.class).getData().getMatches();
        if(mDatas!=null&&mDatas.size()>0){
            long date= DateFormedUtils.stringToLong(mDatas.get(0).getMatchTime(),"yyyy-MM-dd HH:mm:ss");
            tvDate.setText(DateFormedUtils.formatDate(date) +" "+DateFormedUtils.getWeekOfLong(date));
        }
        return mDatas;
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // Shows the refresh spinner before the first request.
        layout_swipe_refresh.setRefreshing(true);
        initData();
        return false;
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
