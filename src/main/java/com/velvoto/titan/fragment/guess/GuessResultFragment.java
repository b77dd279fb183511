/*
 * Shows a paged, pull-to-refresh list of match items, with a header giving the date and weekday of
 * the rows near the top. The base list fragment handles requests, paging and the adapter; this
 * class supplies the URL, parser and adapter. It keeps the last parsed page in ttNewses and uses
 * it in initDataSuccess to set the header after a first load. A scroll listener loads more rows
 * when the list stops near its end and allows pull-to-refresh only at the very top. It also
 * updates the header as rows scroll past.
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
import com.velvoto.titan.adapter.guess.GuessResultAdapter;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class GuessResultFragment extends MySwipeRefreshListViewFragment {
    private TextView tvTitleTime;
    /**
     * Last page parsed; after a first load, initDataSuccess reads its first item for the header.
     */
    private List<TTNews> ttNewses;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData already resets page to 1 before building the URL; the assignment after it
        // leaves the counter at 1 as well.
        initData();
        page = 1;
    }

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_soccer_events;
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);
        tvTitleTime = (TextView) rootView.findViewById(R.id.tv_title_time);
    }


    @Override
    protected void setListener() {
        super.setListener();
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set in onScroll and read when scrolling stops.
            boolean mLastItemVisible;
            // Position last used to update the header; comparing it with the new first position
            // tells the scroll direction.
            int prePosition = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling has come to rest with the end in view, not on
                // every scroll frame.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstVisibleItemView = list_view.getChildAt(firstVisibleItem);
                // True when at most one row is left below the visible ones: first 15, 4 visible
                // and 20 in total gives 19 >= 19.
                mLastItemVisible = (totalItemCount > 0) && ((firstVisibleItem + visibleItemCount) >= totalItemCount - 1);
                // Pull-to-refresh is enabled only at the top, so a downward swipe elsewhere
                // scrolls the list instead of refreshing it.
                if (firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                // Header date is the match date shifted back by 12 hours
                if (firstVisibleItem == 0 && adapter.getItem(0) != null) {
                    // 12 hours is 43,200,000 ms, which fits in int before it is subtracted from
                    // the long date; a match at 10:00 is shown under the previous day.
                    long matchTime = ((TTNews) adapter.getItem(0)).guessMatchDate - 12 * 60 * 60 * 1000;
                    String format = DateFormedUtils.formatDate(matchTime);
                    String week = DateFormedUtils.getWeekOfLong(matchTime);
                    String time = format + "  " + week;
                    tvTitleTime.setText(time);
                }
                // Runs once per change of first position, only away from the top, and only when a
                // row follows; the bounds check keeps firstVisibleItem + 1 a valid position.
                if (prePosition != firstVisibleItem && firstVisibleItem > 0 && firstVisibleItem + 1 < adapter.getCount()) {
                    long matchTime = ((TTNews) adapter.getItem(firstVisibleItem + 1)).guessMatchDate - 12 * 60 * 60 * 1000;
                    long matchTimeFirst = ((TTNews) adapter.getItem(firstVisibleItem)).guessMatchDate - 12 * 60 * 60 * 1000;
                    String format = DateFormedUtils.formatDate(matchTime);
                    String week = DateFormedUtils.getWeekOfLong(matchTime);
                    String time = format + "  " + week;
                    String timeFirst = DateFormedUtils.formatDate(matchTimeFirst) + "  " + DateFormedUtils.getWeekOfLong(matchTimeFirst);
                    // Scrolling up shows the date of the new first row; scrolling down shows the
                    // date of the row after it.
                    if (prePosition > firstVisibleItem) {
                        tvTitleTime.setText(timeFirst);
                    } else if (prePosition < firstVisibleItem) {
                        tvTitleTime.setText(time);
                    }
                    prePosition = firstVisibleItem;
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Reset so that a refresh always requests the first page.
        page = 1;
        initData(getInitUrl());

    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new GuessResultAdapter(activity,this);
    }
    @Override
    protected CustomUrlBean getInitUrl() {
        // result=0 with 20 rows per page, and the empty map adds no extra parameters; page 3 ends
        // the URL with &pageNumber=3.
        return new CustomUrlBean(UrlManager.get_footOdds_findMatchsPage() + "?result=0&pageSize=20" + "&pageNumber=" + page, new HashMap<>());
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        // Built from the current page, so it fetches the next page only if page has already been
        // advanced when this runs.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        ttNewses = JsonParserUtils.parserJzRecomd(result);
        return ttNewses;
    }

    @Override
    protected void initDataSuccess(boolean isLoadMore) {

        // Only a first load changes the header; pages loaded later leave it as the scroll listener
        // set it.
        if (!isLoadMore) {
            if (ttNewses != null && ttNewses.size() > 0) {
                tvTitleTime.setVisibility(View.VISIBLE);
                long matchTime = ttNewses.get(0).guessMatchDate - 12 * 60 * 60 * 1000;
                String format = DateFormedUtils.formatDate(matchTime);
                String week = DateFormedUtils.getWeekOfLong(matchTime);
                String time = format + "  " + week;
                tvTitleTime.setText(time);

            } else {
                // An empty or null page hides the header.
                tvTitleTime.setVisibility(View.GONE);
            }

        }

    }


    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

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
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void noNetworkClick() {
        initData();
    }
}
