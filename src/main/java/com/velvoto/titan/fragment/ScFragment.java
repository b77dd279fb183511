/*
 * Shows a date-paged list of football matches, starting from today, and keeps live scores current
 * while it is visible. The base fragment calls back into getInitUrl, parserResult and
 * initDataSuccess. Before each request, the fragment picks the date in newTime: a pull-down steps
 * firstTime one day earlier, and reaching the bottom steps lastTime one day later. Today's page
 * replaces the list, earlier days are inserted in front, and later days are appended. A Timer
 * polls a live-match endpoint every 10 seconds and patches scores into the adapter rows in place;
 * it is started and cancelled by the visibility hooks.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.ScAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class ScFragment extends MySwipeRefreshListViewFragment {
    private TextView tvTitleTime;
    /**
     * Formatted date of the next request; when it equals today's formatted date, the request
     * carries no time parameter.
     */
    private String newTime;
    /**
     * firstTime and lastTime bound the days loaded so far, firstTime moving back on pull-down and
     * lastTime forward on load-more; currentNewTime is the moment captured in init and stands for
     * "today".
     */
    private long lastTime, firstTime, currentNewTime;
    /**
     * The list most recently parsed from a response, reassigned by parserResult, so after a
     * successful load it is the same list the adapter just received.
     */
    private List<TTNews> ttNewses;
    private   Timer timer = null;
    /**
     * Poll period in seconds for the live-score timer.
     */
    private int RefreshTimer=10;
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void noNetworkClick() {
        // Resets the date window to today, as init and NOTIFY_REFRESH do, so the retry reloads the
        // current day rather than whichever day was last requested.
        newTime = DateFormedUtils.formateDate(currentNewTime);
        lastTime = firstTime = currentNewTime;
        // Pushes lastTime one day (86,400,000 ms) past now, so the first bottom reach adds another
        // day and requests the day after tomorrow.
        lastTime += 1000 * 60 * 60 * 24;
        initData();
    }

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_match_sc;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);
        tvTitleTime = (TextView) rootView.findViewById(R.id.tv_title_time);
        currentNewTime = System.currentTimeMillis();
        newTime = DateFormedUtils.formateDate(currentNewTime);
        lastTime = firstTime = currentNewTime;
        lastTime += 1000 * 60 * 60 * 24;
        ttNewses = new ArrayList<>();
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new ScAdapter(activity, ttNewses, this);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // Comparing formatted dates rather than millis lets any timestamp on the same calendar day
        // count as today.
        if (DateFormedUtils.formateDate(currentNewTime).equals(newTime))
            return new CustomUrlBean(UrlManager.get_footOdds_findMatchsPage() + "?isRecomend=1&isPlan=0&" + "pageSize=100", new HashMap<>());
        else
            return new CustomUrlBean(UrlManager.get_footOdds_findMatchsPage() + "?isRecomend=1&isPlan=0&" + "time=" + newTime + "&pageSize=100", new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Load-more reuses the same builder; the day requested differs only because the scroll
        // listener has already moved newTime forward.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        ttNewses = JsonParserUtils.parserJzRecomd(result);
        return ttNewses;
    }

    @Override
    protected void setListener() {
        super.setListener();
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean mLastItemVisible;
            int prePosition = 0;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads the next day only once scrolling stops with the list end in view, so one
                // fling to the bottom produces one request.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {
                    //到底刷新状态
                    lastTime += 86400000;
                    newTime = DateFormedUtils.formateDate(lastTime);
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstChild = list_view.getChildAt(firstVisibleItem);
                mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount) >= (totalItemCount - 1);
                // Pull-to-refresh stays enabled only while the list is scrolled fully to the top,
                // so a downward drag mid-list scrolls instead of loading an earlier day.
                if (firstVisibleItem == 0 && (firstChild == null || firstChild.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                // The header date follows the first visible match; position 0 is handled every
                // time, while other positions update only when the first visible index changes.
                if (firstVisibleItem == 0 && adapter.getItem(0) != null) {
                    long time = ((TTNews) adapter.getItem(0)).guessMatchDate;
                    String title = DateFormedUtils.formatDate(time) + "  " + DateFormedUtils.getWeekOfLong(time);
                    if (isVisibleToUser()) {
                        tvTitleTime.setText(title);
                    }
                }
                if (prePosition != firstVisibleItem) {
                    if (firstVisibleItem > 0 && firstVisibleItem + 1 < adapter.getCount()) {
                        long time = ((TTNews) adapter.getItem(firstVisibleItem)).guessMatchDate;
                        String title = DateFormedUtils.formatDate(time) + "  " + DateFormedUtils.getWeekOfLong(time);
                        if (isVisibleToUser()) {
                            tvTitleTime.setText(title);
                        }
                        prePosition = firstVisibleItem;
                    }
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull-down moves one day earlier; initDataSuccess sees newTime differ from
                // today and inserts the result in front.
                firstTime -= 1000 * 60 * 60 * 24;
                newTime = DateFormedUtils.formateDate(firstTime);
                //下拉刷新状态
                initData();
            }
        });
    }

    @Override
    protected void initDataSuccess(String result, boolean isLoadMore) {
        // Clears the loading flag and stops the refresh spinner before parsing, so they are
        // released even when the response holds no rows.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<TTNews> dataList = parserResult(result);
        if (dataList != null && dataList.size() > 0) {
            if (isLoadMore) {
                adapter.appendDataList(dataList);
            } else {
                //当天的数据重置列表，其他日期（下拉刷新）的数据插到集合的最前面
                if (DateFormedUtils.formateDate(currentNewTime).equals(newTime)) {
                    adapter.resetDataList(dataList);
                    setFirstListPosition(dataList,list_view);
                    // With fewer than four matches for today, the footer spinner is hidden and the
                    // footer shows the "all shown" text.
                    if (dataList.size()<4){
                        pb_loading.setVisibility(View.GONE);
                        tv_loading.setText("已显示全部");
                    }
                } else {
                    adapter.insertDataList(dataList);
                    //暂时关闭显示模式，以达到滑动到底部后增加数据不再上滑
                    list_view.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                    adapter.notifyDataSetChanged();
                    list_view.setSelection(dataList.size() - 1);
                }
            }
        } else {
            noMore();
        }
        // Runs the base success hook and then this class's header update, which runs only for
        // non-load-more results.
        initDataSuccess();
        initDataSuccess(isLoadMore);
    }

    //切换日期后定位位置
    private void setFirstListPosition(List<TTNews> dataList, ListView list_view) {
        // Finds the last match with guessStatus 2 and scrolls near it. Example: with 10 rows and
        // the last status-2 row at index 3, 10 - 3 = 7 > 4, so it selects 3, or 4 when row 4 has
        // the same date. With that row at 7, it selects 10 - 6 = 4. Fewer than six rows select 0.
        int sNum=0;
        //优先定位至末尾已经查看结果的列表
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // Reads ttNewses while looping over dataList; both are the same parsed list when
                // called from initDataSuccess.
                if (ttNewses.get(i).guessStatus==2){
                    sNum=i;
                }
            }
        }
        if (dataList.size()>=6) {
            if (dataList.size()-sNum>4) {
                String day00 = DateFormedUtils.formatDate(ttNewses.get(sNum).guessMatchDate);
                String day01 = DateFormedUtils.formatDate(ttNewses.get(sNum + 1).guessMatchDate);
                if (day01.equals(day00))
                    list_view.setSelection(sNum + 1);
                else
                    list_view.setSelection(sNum);
            }else {
                list_view.setSelection(dataList.size()-6);
            }
        }else {
            list_view.setSelection(0);
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // Starts live polling on the first and every later appearance; onInvisibleToUser cancels
        // it.
        startTimer();
        return false;
    }
    @Override
    protected void onVisibleToUser() {
        startTimer();
    }

    @Override
    protected void onInvisibleToUser() {
        cancelTimer();
    }

    //定时刷新数据
    private void everyTimeRefresh(){
        // Runs on the Timer thread and fetches current live matches, then copies status, scores,
        // minute, period and extra minute into any adapter row whose guessMatchId matches.
        String URL = UrlManager.get_footOdds_liveMatch();
        NetworkUtils.getInstance().get(URL, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                List<TTNews> ttNewses = JsonParserUtils.parserJzRecomd(result);
             List<TTNews> DataList=adapter.getDataList();
                if (DataList!=null&&DataList.size()>0) {
                    if (ttNewses != null && ttNewses.size() > 0) {
                        for (int i = 0; i < DataList.size(); i++) {
                            for (int j = 0; j < ttNewses.size(); j++) {
                                if (DataList.get(i).guessMatchId == ttNewses.get(j).guessMatchId) {
                                   // Only a row that differs in one of these fields is overwritten
                                   // and triggers a redraw, so unchanged polls leave the list
                                   // alone.
                                   if (DataList.get(i).guessStatus != ttNewses.get(j).guessStatus || !DataList.get(i).guessHostScore.equals(ttNewses.get(j).guessHostScore) || !DataList.get(i).guessPlayMinute.equals(ttNewses.get(j).guessPlayMinute) || !DataList.get(i).guessGuestScore.equals(ttNewses.get(j).guessGuestScore) || !DataList.get(i).guessMatchPeriod.equals(ttNewses.get(j).guessMatchPeriod) || !DataList.get(i).guessPlayMinuteExtra.equals(ttNewses.get(j).guessPlayMinuteExtra)) {
                                        DataList.get(i).guessStatus = ttNewses.get(j).guessStatus;
                                        DataList.get(i).guessHostScore = ttNewses.get(j).guessHostScore;
                                        DataList.get(i).guessGuestScore = ttNewses.get(j).guessGuestScore;
                                        DataList.get(i).guessPlayMinute = ttNewses.get(j).guessPlayMinute;
                                        DataList.get(i).guessMatchPeriod = ttNewses.get(j).guessMatchPeriod;
                                        DataList.get(i).guessPlayMinuteExtra = ttNewses.get(j).guessPlayMinuteExtra;
                                        // A matched live entry is removed once applied, so later
                                        // rows scan a shorter list; the break ends the inner scan
                                        // whether or not anything changed.
                                        ttNewses.remove(j);
                                        adapter.notifyDataSetChanged();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            @Override
            public void error(Call call, IOException e) {

            }
        });
    }
    @Override
    protected void initDataSuccess(boolean isLoadMore) {
        if (!isLoadMore) {
            if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
                List<TTNews> dataList = adapter.getDataList();
                tvTitleTime.setVisibility(View.VISIBLE);
                long showTime;
                // The header shows the first match of the freshly parsed list; if that list is
                // empty, it falls back to the last row already in the adapter.
                if (ttNewses != null && ttNewses.size() > 0) {
                   showTime=ttNewses.get(0).guessMatchDate;
                }else {
                    showTime= dataList.get(dataList.size()-1).guessMatchDate;
                }
                String showTimeStr = DateFormedUtils.formatDate(showTime) + "  " + DateFormedUtils.getWeekOfLong(showTime);
                tvTitleTime.setText(showTimeStr);
            } else {
                tvTitleTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
        switch (event.getType()) {
            case NOTIFY_REFRESH:
                // An external refresh resets the date window to today before reloading, so the
                // reload replaces the list instead of inserting.
                newTime = DateFormedUtils.formateDate(currentNewTime);
                lastTime = firstTime = currentNewTime;
                lastTime += 1000 * 60 * 60 * 24;
                initData();
                break;
            default:
                break;
        }
    }


    public void startTimer() {
        // The first poll runs after one period (10 s), then every 10 s.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                everyTimeRefresh();
            }
        }, RefreshTimer*1000, RefreshTimer*1000);
    }

    public void cancelTimer() {
        // Timer.cancel stops future polls, and this is a no-op before the timer has been created.
        if (timer != null) {
            timer.cancel();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }
}
