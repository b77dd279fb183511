/*
 * Shows a monthly profit ranking in a swipe-refresh list view, with an empty-state layout shown
 * when no rows load. The month to query is recomputed on every request by initDataTime from
 * dataTime, which a NOTIFY_REFRESH event can set; an unset or out-of-range value falls back to the
 * current month. Each response is parsed into one TTNews whose myInfo goes to the adapter and
 * whose rankData rows fill the list, after which initDataSuccess() switches between the list and
 * the empty view.
 */
package com.velvoto.titan.fragment.guess;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.guess.MonthRankingAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MonthRankingFragment extends MySwipeRefreshListViewFragment {

    /**
     * Month string in yyyy-MM form sent as checkTime; rewritten by initDataTime before every URL
     * is built.
     */
    private String chooseData;
    /**
     * Millisecond time set by a NOTIFY_REFRESH event; 0 means no month has been chosen.
     */
    private long dataTime;
    private LinearLayout llGuessNull;

    @Override
    protected void init(View root) {
        super.init(root);
        llGuessNull = (LinearLayout) root.findViewById(R.id.ll_guess_null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        page = 1;
    }

    @Override
    protected void initData() {
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case REFRESH:
                initData();
                break;
            case NOTIFY_REFRESH:
                // Store the requested time first, so the initData call below builds its URL for
                // that month.
                dataTime =  (Long)eventMessage.getData("dataTime");
                initData();
                break;
        }
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new MonthRankingAdapter(activity, this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        initDataTime();
        // Logged-in users also send userId; otherwise the query holds only the month, page size 20
        // and page number.
        if (SPUtils.getInstance().isLogin())
            return new CustomUrlBean(UrlManager.get_footOdds_findAllUserProfit() + "?" + "checkTime=" + chooseData + "&userId=" + SPUtils.getInstance().getUid() + "&pageSize=" + 20 +"&pageNumber=" + page, new HashMap<>());
        return new CustomUrlBean(UrlManager.get_footOdds_findAllUserProfit() + "?" + "checkTime=" + chooseData + "&pageSize=" + 20 +"&pageNumber=" + page, new HashMap<>());
    }

    // 初始化时间结构 yyyy-MM
    private void initDataTime() {
        // currentData is the current time formatted to yyyy-MM and parsed back with that same
        // pattern, so day and time of day are dropped.
        long currentTime = System.currentTimeMillis();
        String currentTime1 = DateFormedUtils.getTime_yyyy_MM(currentTime);
        String  startTime= "2017-04-30";
        long startTime1 = DateFormedUtils.getDefineTime("yyyy-MM-dd", startTime);
        //当前系统所在月份的时间
        long currentData = DateFormedUtils.stringToLong(currentTime1, "yyyy-MM");
        String currentTime2 =  DateFormedUtils.getTime_yyyy_MM(currentData);
        // dataTime is used only when non-zero and between the start bound and the current month,
        // both inclusive; e.g. 0 or a later month falls back to currentTime2, the current month.
        if (dataTime!=0&&dataTime<=currentData&&dataTime>=startTime1)
            chooseData =  DateFormedUtils.getTime_yyyy_MM(dataTime);
        else
            chooseData=currentTime2;

    }
    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Same URL as the initial load; page alone selects the next page.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        // initDataSuccess here calls the two-argument overload below, not this list-returning
        // method, and this one returns null.
        return null;
    }
    protected TTNews parserResult(String result,int aa) {
        // Parses the whole response into one TTNews and hands its myInfo to the adapter before
        // returning; the int argument is not read.
        TTNews news = JsonParserUtils.parserRankingData(result);
        ((MonthRankingAdapter)adapter).setData(news.myInfo);
        return news;
    }

    @Override
    protected void initDataSuccess(String result, boolean isLoadMore) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        TTNews news = parserResult(result,1);
        List<TTNews.RankData> infoList = news.rankData;
        if (infoList != null && infoList.size() > 0) {
            if (isLoadMore) {
                adapter.appendDataList(infoList);
            } else {
                adapter.resetDataList(infoList);
            }
            // Fewer than 10 rows, e.g. 8, ends paging with noMore().
            if (infoList.size() < 10) {
                noMore();
            }
        } else {
            noMore();
            // An empty initial load or refresh clears old rows; an empty load-more keeps them.
            if (!isLoadMore) {
                adapter.clearDataList();
            }
        }
        initDataSuccess();
    }

    @Override
    protected void initDataSuccess() {
        super.initDataSuccess();
        // With zero rows the list is hidden and llGuessNull is shown, and the reverse when any row
        // exists.
        layout_swipe_refresh.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        llGuessNull.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {
    }

    @Override
    protected void onInvisibleToUser() {
    }

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_ranking_month;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }
}
