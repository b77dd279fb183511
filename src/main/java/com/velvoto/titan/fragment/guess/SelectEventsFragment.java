/*
 * Shows a paged list of recommended matches and keeps a date header above the list in step with
 * the scroll position. Loading goes through the base swipe-refresh list fragment. getInitUrl
 * builds the request for the current page, and parserResult turns the reply into TTNews items and
 * keeps them in ttNewses. After a fresh load, initDataSuccess sets the header from the first item.
 * The scroll listener then drives load-more, turns the pull-to-refresh gesture on or off, and
 * changes the header as the user scrolls.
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
import com.velvoto.titan.adapter.guess.BallEventsAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SelectEventsFragment extends MySwipeRefreshListViewFragment {
    /**
     * Holds the items from the most recent parse; initDataSuccess reads it right after a load, so
     * it reflects the page just parsed.
     */
    private List<TTNews> ttNewses;
    private TextView tvTitleTime;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        page = 1;
    }


    @Override
    protected void setListener() {
        super.setListener();
        // Replaces the list's scroll listener; the two fields below are state that lasts between
        // scroll callbacks.
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set on every onScroll and read only when scrolling stops, so load-more fires once
            // the scroll settles near the end, not on each frame.
            boolean mLastItemVisible;
            // First visible position at the last header change, compared with the new one to tell
            // scroll direction.
            int prePosition = 0;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i == SCROLL_STATE_IDLE && mLastItemVisible)
                    loadMore();
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                View firstVisibleItemView = list_view.getChildAt(i);
                // True when the last or second-to-last item is on screen: with first 15, 5 visible
                // and 21 total, 15 + 5 = 20 >= 20.
                mLastItemVisible = (i2 > 0) && ((i + i1) >= (i2 - 1));
                // Pull-to-refresh is enabled only when the list sits at its very top, so a
                // downward drag in mid-list scrolls instead of refreshing.
                if (i == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0))
                    layout_swipe_refresh.setEnabled(true);
                else
                    layout_swipe_refresh.setEnabled(false);

                // At the top of the list the header always shows the first item's date.
                if (i == 0 && adapter.getItem(0) != null) {
                    // Subtracting 12 * 60 * 60 * 1000 = 43,200,000 ms shifts the time back 12
                    // hours, so a match at 02:00 is dated from 14:00 of the day before.
                    long guessMatchDate = ((TTNews) adapter.getItem(0)).guessMatchDate - 12 * 60 * 60 * 1000;
                    String date = DateFormedUtils.formatDate(guessMatchDate);
                    String weeksString = DateFormedUtils.getWeekOfLong(guessMatchDate);
                    String time = date + "  " + weeksString;
                    tvTitleTime.setText(time);
                }

                // Update the title date depending on the scroll direction
                if (prePosition != i && i > 0 && (i + 1) < adapter.getCount()) {
                    // This block needs i + 1 < getCount(), so when the last item is first visible
                    // the header is left unchanged.
                    long nextguessMatchDate = ((TTNews) adapter.getItem(i + 1)).guessMatchDate - 12 * 60 * 60 * 1000;
                    long guessMatchDate = ((TTNews) adapter.getItem(i)).guessMatchDate - 12 * 60 * 60 * 1000;
                    String nextdate = DateFormedUtils.formatDate(nextguessMatchDate);
                    String nextweeksString = DateFormedUtils.getWeekOfLong(nextguessMatchDate);
                    String nexttime = nextdate + "  " + nextweeksString;

                    String date = DateFormedUtils.formatDate(guessMatchDate);
                    String weeksString = DateFormedUtils.getWeekOfLong(guessMatchDate);
                    String time = date + "  " + weeksString;

                    // prePosition > i means the list moved back toward the top, so the header
                    // shows item i's date; moving forward it shows item i + 1's date.
                    if (prePosition > i) {
                        tvTitleTime.setText(time);
                    } else if (prePosition < i) {
                        tvTitleTime.setText(nexttime);
                    }
                    // Updated only inside this branch, so position 0 and the final position leave
                    // the direction reference at its old value.
                    prePosition = i;

                }

            }
        });
    }

    @Override
    protected void init(View view) {
        super.init(view);
        tvTitleTime = view.findViewById(R.id.tv_title_time);
    }

    @Override
    protected void initData() {
        // Restarts at page 1 so that getInitUrl builds the first-page request.
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new BallEventsAdapter(activity);
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        // The page number is read when the URL is built, so the same method also serves load-more;
        // page 2 gives pageNumber=2 with 20 items per page.
        return new CustomUrlBean(UrlManager.get_footOdds_findMatchsPage() + "?isRecomend=1&pageSize=20&pageNumber=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String json) {
        ttNewses = JsonParserUtils.parserJzRecomd(json);
        return ttNewses;
    }

    @Override
    protected void initDataSuccess(boolean isLoadMoreData) {
        // Only a fresh load or a refresh updates the header; for load-more pages the scroll
        // listener handles it.
        if (!isLoadMoreData) {
            if (ttNewses != null && ttNewses.size() > 0) {
                tvTitleTime.setVisibility(View.VISIBLE);

                long guessMatchDate = ttNewses.get(0).guessMatchDate - 12 * 60 * 60 * 1000;
                String date = DateFormedUtils.formatDate(guessMatchDate);
                String weeksString = DateFormedUtils.getWeekOfLong(guessMatchDate);
                String time = date + "  " + weeksString;
                tvTitleTime.setText(time);
            } else {
                // With no items the header is hidden rather than left showing a stale date.
                tvTitleTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so page time is recorded only while the fragment is
        // resumed.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void noNetworkClick() {
        // Retrying after a network failure reloads from the first page.
        initData();
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {

    }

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
}
