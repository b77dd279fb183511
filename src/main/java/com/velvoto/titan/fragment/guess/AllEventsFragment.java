/*
 * Shows a paged list of football matches through the MySwipeRefreshListViewFragment base, with
 * BallEventsAdapter rows and JsonParserUtils.parserJzRecomd parsing. getInitUrl builds every
 * request from page and, once a filter is applied, from urlFilter, and load-more uses the same
 * builder. The scroll listener calls loadMore near the end, enables pull-to-refresh only at the
 * very top, and keeps tvTitleTime on the date of a row near the top. Filter events open
 * FilterMatchActivity with filterList; the FILTER_OK result rebuilds urlFilter and reloads from
 * page 1.
 */
package com.velvoto.titan.fragment.guess;

import com.velvoto.titan.bean.CustomUrlBean;
import java.util.HashMap;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.guess.FilterMatchActivity;
import com.velvoto.titan.adapter.guess.BallEventsAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.guess.MatchFilerDetail;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球全部赛事
 */
public class AllEventsFragment extends MySwipeRefreshListViewFragment {

    /**
     * Null until a filter is applied; after that it already holds '?leagueIds=...', so the paging
     * parameters are appended with '&'.
     */
    private String urlFilter = null;
    private TextView tvTitleTime;
    private List<MatchFilerDetail> filterList = new ArrayList<>();
    /**
     * Last parsed page, kept so initDataSuccess can read the first match's date.
     */
    private List<TTNews> ttNewses;

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_soccer_events;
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
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        initData();
        page = 1;
    }

    @Override
    protected void setListener() {
        super.setListener();
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // First visible position at the last header update, so the header changes only when
            // that row changes.
            int prePosition = 0;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int position, int visibleItemCount, int totalItemCount) {
                View firstVisibleItemView = list_view.getChildAt(position);
                // Example: 20 rows, first visible 15 and 4 visible give 19 >= 19, so the end
                // counts as reached and loadMore runs once scrolling stops.
                mLastItemVisible = (totalItemCount > 0) && (position + visibleItemCount >= totalItemCount - 1);

                // Pull-to-refresh is on only at row 0 with its top at the edge; elsewhere a
                // downward drag scrolls the list instead of refreshing.
                if (position == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }

                //设置titleBar的时间
                if (position == 0) {
                    if (adapter.getItem(0) != null) {
                        // 12 * 3600 * 1000 is 43,200,000 ms, twelve hours, so a match at 10:00 is
                        // labelled with the previous day's date and weekday.
                        long date = ((TTNews) adapter.getItem(0)).guessMatchDate - 12 * 3600 * 1000;
                        String time = DateFormedUtils.formatDate(date) + "  " + DateFormedUtils.getWeekOfLong(date);
                        tvTitleTime.setText(time);
                    }
                }
                if (prePosition != position) {
                    // Needs a row after position: when scrolling down the header takes the next
                    // row's date, when scrolling up the current row's date.
                    if (position > 0 && position + 1 < adapter.getCount()) {
                        long date = ((TTNews) adapter.getItem(position + 1)).guessMatchDate - 12 * 3600 * 1000;
                        long date1 = ((TTNews) adapter.getItem(position)).guessMatchDate - 12 * 3600 * 1000;
                        String time = DateFormedUtils.formatDate(date) + "  " + DateFormedUtils.getWeekOfLong(date);
                        String time1 = DateFormedUtils.formatDate(date1) + "  " + DateFormedUtils.getWeekOfLong(date1);
                        if (prePosition > position) {
                            tvTitleTime.setText(time1);
                        } else if (prePosition < position) {
                            tvTitleTime.setText(time);
                        }
                        // Updated only inside the bounds check, so a move to row 0 or to the last
                        // row leaves it unchanged.
                        prePosition = position;
                    }
                }
            }
        });
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);
        tvTitleTime = (TextView) rootView.findViewById(R.id.tv_title_time);
    }

    @Override
    protected void initData() {
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        BallEventsAdapter adapter = new BallEventsAdapter(activity);
        return adapter;
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // Without a filter, page 2 gives base + '?pageSize=20&pageNumber=2'; with one it gives
        // base + '?leagueIds=3,7&pageSize=20&pageNumber=2'.
        return new CustomUrlBean((urlFilter == null) ?
                UrlManager.get_footOdds_findMatchsPage() + "?pageSize=20&pageNumber=" + page
                : urlFilter + "&pageSize=20&pageNumber=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Same builder as the first load; the value of page at call time decides which page is
        // fetched.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        ttNewses = JsonParserUtils.parserJzRecomd(result);
        return ttNewses;
    }

    @Override
    protected void initDataSuccess(boolean isLoadMore) {
        // Only a fresh load sets the header, and an empty first page hides it; load-more pages
        // leave it as the scroll listener last set it.
        if (!isLoadMore) {
            if (ttNewses != null && ttNewses.size() > 0) {
                tvTitleTime.setVisibility(View.VISIBLE);
                long date = ttNewses.get(0).guessMatchDate - 12 * 3600 * 1000;
                String time = DateFormedUtils.formatDate(date) + "  " + DateFormedUtils.getWeekOfLong(date);
                tvTitleTime.setText(time);
            } else {
                tvTitleTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case TO_FILTER_ACTIVITY: //去筛选
                FilterMatchActivity.intent(activity, filterList);
                break;
            case FILTER_OK: //筛选的回调
                // The URL is built from the returned list, that list is kept for the next filter
                // screen, and data reloads from page 1.
                List<MatchFilerDetail> details = (List<MatchFilerDetail>) message.getData("filterList");
                getFilerUrl(details);
                filterList = details;
                initData();
                break;
        }
    }

    /**
     * Joins the league ids of checked entries with commas. For [a checked, b checked, c unchecked]
     * it builds 'a,b,' and strips the trailing comma to 'a,b'; with nothing checked, leagueIds is
     * left empty.
     */
    private void getFilerUrl(List<MatchFilerDetail> details) {
        String leagueIds = "";
        for (int i = 0; i < details.size(); i++) {
            MatchFilerDetail filter = details.get(i);
            if (filter.isChecked) {
                leagueIds += filter.getLeague_id();
                if (i < details.size() - 1) {
                    leagueIds += ",";
                }
            }
        }
        if (leagueIds.startsWith(",")) {
            leagueIds = leagueIds.substring(1, leagueIds.length());
        }
        if (leagueIds.endsWith(",")) {
            leagueIds = leagueIds.substring(0, leagueIds.length() - 1);
        }
        urlFilter = UrlManager.get_footOdds_findMatchsPage() + "?leagueIds=" + leagueIds;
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
        // Retrying after a network failure reloads page 1 with the current filter.
        initData();
    }
}
