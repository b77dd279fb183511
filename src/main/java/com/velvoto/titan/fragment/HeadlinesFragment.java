/*
 * Runs the headline news tab: a list put together from one JSON file per day, newest day first,
 * plus a strip of recent match videos and a comment count for each item. initData resets the
 * paging state and loads today's file; when it succeeds, loadMore fetches the previous day and
 * appends it. A failed or cancelled day moves on to the day before, and this stops after more than
 * five failures in a row. The is_loading flag keeps two day requests from running at once, and
 * day_count decides whether a result replaces the list or is added to it. Today's list is also
 * cached in MainActivity so a new instance can show it at once, and tapping an item opens a screen
 * chosen by its type field.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.PreviewActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.HeadlinesFragmentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.MenuItemNews;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.bean.CustomDate;
import com.velvoto.titan.custom.CustomAdapter;
import com.fenvilor.mylibrary.network.CustomCommonCallback;
import com.fenvilor.mylibrary.utils.DateFormedUtils;
import com.fenvilor.mylibrary.utils.LogUtils;

import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;

/******************************
 * 首页头条界面的fragment
 */
public class HeadlinesFragment extends MainBaseFragment {

    /**
     * Read from TTApp on every initData call; nothing in this class uses it afterwards.
     */
    private CustomDate selectedDate;
    /**
     * How many days before today the most recent request covers: 0 means today's file, and each
     * loadMore call adds one.
     */
    private int day_count = 0;
    /**
     * 86,400,000 ms still fits in an int; loadMore widens the value to long before multiplying it
     * by day_count.
     */
    private final int one_day = 24 * 60 * 60 * 1000;
    /**
     * Counts consecutive failed or cancelled day requests; initData and every successful loadMore
     * set it back to 0.
     */
    private int err_count = 0;
    private boolean isFirst = true;

    public HeadlinesFragment() {
        match_page = 0;
    }

    private int match_page = 0;

    /**
     * A fragment restored by the system comes back through the no-argument constructor, so mf and
     * min are not set again; init checks min for that reason.
     */
    @SuppressLint("ValidFragment")
    public HeadlinesFragment(MainFragment mf, MenuItemNews min) {
        super(mf, min);
        LogUtils.logE(TAG, "HeadlinesFragment");
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        LogUtils.logE(TAG, "onFirstVisibleToUser");
        return false;
    }

    @Override
    protected void onVisibleToUser() {
        // Reloads only if more than five of the base class's MINUTE units have passed since the
        // refresh time saved for this channel key, which initData stores when a load starts.
        if (System.currentTimeMillis() - SPUtils.getInstance().getRefreshDataTime(min.value) > 5 * MINUTE) {
            layout_swipe_refresh.setRefreshing(true);
            initData();
        }
    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void init(LayoutInflater inflater) {
        LogUtils.logE(TAG, "init");
        // The day URLs and the refresh-time key both need min.value, so without min the app is
        // restarted rather than building this tab.
        if (min == null) {
            activity.restartApp();
        } else {
            footer_view = inflater.inflate(R.layout.footer_view, null);
            footer_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.logE(TAG, "onActivityCreated");
        // The base class's first load runs first, then the match-video strip is requested
        // separately.
        firstInitData();

        initMatchData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                LogUtils.logE(TAG, "headlines");
                try {
                    // Taps on the footer row are ignored, because it is not a news item.
                    if (view == footer_view) {
                        return;
                    }
                    TTNews ttNews = (TTNews) adapter.getItem(position);
                    // A null type throws here and is caught below, so the tap does nothing. Types
                    // 2, 3, 4, 5 and 10 mark the item as read; types 6 and 7 do nothing; type 8
                    // opens the video page without marking the item read.
                    if (ttNews.type.equals("2")) {
                        saveReadNewsId(ttNews.id);
                        // The view is logged with the user id if someone is signed in, and with an
                        // empty string otherwise.
                        NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1);
                        activity.startActivity(NewsDetailActivity.class, "detailurl", ttNews.detailurl);
                    } else if (ttNews.type.equals("3")) {
                        saveReadNewsId(ttNews.id);

                    } else if (ttNews.type.equals("4")) {
                        saveReadNewsId(ttNews.id);
                        Intent intent = new Intent(activity, PreviewActivity.class);
                        // The whole TTNews object goes in as the "imgs" extra for the preview
                        // screen.
                        intent.putExtra("imgs", ttNews);
                        activity.startActivity(intent);
                    } else if (ttNews.type.equals("5")) {
                        saveReadNewsId(ttNews.id);
                        VideoDetailActivity.toVideoDetailActivity(getActivity(), ttNews.id, ttNews.detailurl, ttNews.videourl, ttNews.superVideourl, ttNews.standardVideourl, ttNews.title, ttNews.summary, ttNews.thumbnail, ttNews.authorName, ttNews.authorHeadImage, ttNews.autohrDescription, ttNews.authorId, ttNews.authorSubscribe, ttNews.authorAuthentication);
                    } else if (ttNews.type.equals("6")) {

                    } else if (ttNews.type.equals("7")) {

                    } else if (ttNews.type.equals("8")) {
                        TTVedioActivity.toTTVedioActivity(activity, null, ttNews.url, ttNews.title, ttNews.summary);
                    }else if(ttNews.type.equals("10")){
                        saveReadNewsId(ttNews.id);
                        NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1);
                        activity.startActivity(NewsLiveActivity.class,"ttNews",ttNews);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        // The date bar and the list start hidden; initDataSuccess makes the list visible once the
        // first day has parsed.
        layout_date.setVisibility(View.GONE);
        list_view.setVisibility(View.GONE);
        list_view.setBackgroundColor(getResources().getColor(TTApp.getApp().getIsNight() ? R.color.night_color_list : R.color.color_f2f2f2));
        return new HeadlinesFragmentAdapter(activity);
    }

    private String getUrl(long time) {
        // Builds one URL per channel per day: base URL, channel value, the formatted date and
        // ".json".
        return UrlManager.getPurl() + min.value + "/" + DateFormedUtils.formatDate(time) + ".json";
    }

    @Override
    protected void initData() {
        try {
            // Set before the request starts, so a loadMore triggered meanwhile returns at once
            // instead of asking for another day.
            is_loading = true;
            err_count = 0;
            // The refresh time is saved when the attempt starts, not when it succeeds, so a failed
            // load still counts toward the five-minute window in onVisibleToUser.
            SPUtils.getInstance().saveRefreshDataTime(min.value);
            selectedDate = TTApp.getApp().getSelectedDate();
            day_count = 0;
            if (footer_view != null) {
                footer_view.setVisibility(View.GONE);
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText("加载更多...");
            }
            long time = new Date().getTime();
            // If MainActivity already holds a cached copy of today's list, it is shown at once; a
            // successful response replaces it and caches the new list again.
            if ((activity != null) && (((MainActivity) activity).getDatas_header() != null) && (((MainActivity) activity).getDatas_header().size() > 0)){
                adapter.resetDataList(((MainActivity) activity).getDatas_header());
            }
            final String url = getUrl(time);
            NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
                @Override
                public void success(String result) {
                    // Cleared before loadMore runs, otherwise loadMore's is_loading guard would
                    // return immediately and no earlier day would be fetched.
                    is_loading = false;

                    initDataSuccess(result);

                    getCommentNumList(url);

                    // Only a successful load of today goes straight on to fetch yesterday, which
                    // gives the first screen two days of items.
                    loadMore();
                }


                @Override
                public void error(Throwable ex, boolean isOnCallback) {

                    is_loading = false;
                    layout_swipe_refresh.setRefreshing(false);
                    // Example: today fails (count 1) and loadMore asks for day 1. If days 1 to 5
                    // also fail, the count reaches 6 and the chain stops. A failed day is skipped,
                    // not retried, because loadMore has already moved day_count on.
                    err_count++;
                    if (err_count <= 5) {
                        loadMore();
                    }
                }

                @Override
                public void cancelled(Callback.CancelledException cex) {
                    is_loading = false;
                    layout_swipe_refresh.setRefreshing(false);
                    err_count++;
                    if (err_count <= 5) {
                        loadMore();
                    }
                }

                @Override
                public void finished() {
                }
            });


            // The match strip is reloaded on every refresh; initMatchData always asks for page 0.
            match_page = 0;
            initMatchData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void loadMore() {
        // Drops the call while a day request is still pending, so days are fetched one at a time
        // and in order.
        if (is_loading) {
            return;
        }
        is_loading = true;
        day_count++;
        long time = new Date().getTime();
        // The cast makes the multiplication long: for example, 25 days × 86,400,000 =
        // 2,160,000,000, which would wrap negative as an int.
        time = time - (long) day_count * one_day;
        String url = getUrl(time);
        NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
            @Override
            public void success(String result) {
                is_loading = false;
                // A successful day resets the failure chain, so a later run of failures gets five
                // more tries.
                err_count = 0;
                initDataSuccess(result);

                getCommentNumList(url);
            }

            @Override
            public void error(Throwable ex, boolean isOnCallback) {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                err_count++;
                if (err_count <= 5) {
                    loadMore();
                }
            }

            @Override
            public void cancelled(Callback.CancelledException cex) {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                err_count++;
                if (err_count <= 5) {
                    loadMore();
                }
            }

            @Override
            public void finished() {
            }
        });


    }

    @Override
    protected void initDataSuccess(String result) {
        super.initDataSuccess(result);
        list_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        // The footer is shown only after some day has parsed, so load-more is not offered over an
        // empty list.
        footer_view.setVisibility(View.VISIBLE);
        List<TTNews> list = JsonParserUtils.getInitDatas(result);
        LogUtils.logE(TAG, "day_count = " + day_count);
        // Only today's result replaces the list and is cached in MainActivity; results for earlier
        // days are added to the end.
        if (day_count == 0) {
            adapter.resetDataList(list);
            ((MainActivity) activity).setDatas_header(adapter.getDataList());
        } else {
            adapter.appendDataList(list);
        }
    }

    private void getCommentNumList(final String url) {
        // The comment-count URL is built by the base class from the same day URL that was just
        // loaded; if that request fails, the rows keep their current counts.
        NetworkUtils.getInstance().get(getCommentNumListUrl(url), new CustomCommonCallback() {
            @Override
            public void success(String result) {
                getCommentNumListSuccess(result);

            }

            @Override
            public void error(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void cancelled(Callback.CancelledException cex) {
            }

            @Override
            public void finished() {
            }
        });

    }

    private void getCommentNumListSuccess(String result) {
        LogUtils.logE(TAG, "getCommentNumListSuccess result = " + result);
        List<TTNews> list = JsonParserUtils.getCommentNumListDatas(result);
        // The list view is passed along with the new counts so the adapter can update rows already
        // on screen.
        adapter.changeCommentNum(list, list_view);
    }

    //================================
    //加载头条中的最近比赛录像列表
    //================================
    private void initMatchData() {
        String url = UrlManager.get_video_url_recentlylist() + "?pagenum=" + 0;
        NetworkUtils.getInstance().get(url, new CustomCommonCallback() {
            @Override
            public void success(String result) {
                initMatchSuccess(result);
            }

            @Override
            public void error(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void cancelled(Callback.CancelledException cex) {

            }

            @Override
            public void finished() {

            }
        });
    }

    private void initMatchSuccess(String result) {
        ((HeadlinesFragmentAdapter) adapter).clearMatchList();
        List<TTNews> list = JsonParserUtils.parserHeadlinesMatch(result);
        if (list != null && list.size() > 0) {
            ((HeadlinesFragmentAdapter) adapter).appendMatchList(list);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Rebinds the rows from the adapter's current data when the fragment stops.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        LogUtils.logE(TAG, "bean.gettype = " + bean.getType());
        switch (bean.getType()) {
            case NOTIFY_INIT:
                // The fragment gets its MainFragment and channel from the event, which covers
                // instances made through the no-argument constructor.
                fragment_main = (MainFragment) bean.getData("mf");
                min = (MenuItemNews) bean.getData("min");

                // The refresh is posted 250 ms later on the current thread's looper instead of
                // running inside the event callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        layout_swipe_refresh.setRefreshing(true);
                        initData();
                    }
                }, 250);
                break;
            case TOP:
                // TOP and network-reconnect events are handled only by the fragment the user can
                // see, so hidden tabs neither scroll nor reload.
                if (isVisibleToUser()) {
                    list_view.smoothScrollToPosition(0);
                }
                break;
            case NETWORD_CONNECTED:
                if (isVisibleToUser()) {
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
                break;
        }
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }
}
