/*
 * Builds the live-score page: a horizontal strip of dates from seven days before to seven days
 * after today, and a match list for the selected date. Loading runs in two stages. First the
 * tournament list for the date is fetched into filterList. Then matches are fetched for the
 * tournaments marked checked. A payload cached on the hosting MainActivity, when present, is shown
 * before the network results arrive. Tapping a date changes the date field and reruns both stages,
 * while pull-to-refresh and a FILTER_OK event rerun only the match stage. Paging is not used, so
 * the footer always ends in its "no more" state after a load.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.FilterActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.SubMenuActivity;
import com.velvoto.titan.adapter.NewLiveScoreFragmentAdapter;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.base.CustomActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.bean.CustomDate;
import com.velvoto.titan.custom.CustomAdapter;
import com.fenvilor.mylibrary.listener.NoDoubleItemClickListener;
import com.fenvilor.mylibrary.utils.DateFormedUtils;
import com.fenvilor.mylibrary.utils.DateUtil;
import com.fenvilor.mylibrary.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 比分直播页面
 */
public class LiveScoreFragment extends MainBaseFragment {

    private TextView tv_week;
    private HorizontalScrollView scroll_view;
    private LinearLayout radio_group;
    /**
     * One third of the screen width; every date button gets this width, so three buttons fit on
     * screen at once.
     */
    private int rb_width;
    /**
     * Query date as year, month and day joined by hyphens without zero padding (month 3, day 5 end
     * in "-3-5"). It starts as today and is replaced by the time_url of a tapped date button.
     */
    private String date;
    /**
     * Tournaments for the current date. Entries with isChecked set are the ones sent in the match
     * query. The list is cleared and refilled on every filter response.
     */
    private List<TTNews> filterList = new ArrayList<>();

    public LiveScoreFragment(){

    }

    @SuppressLint("ValidFragment")
    public LiveScoreFragment(MainFragment mf, Menu min) {
        super(mf, min);
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // After 300 ms the strip scrolls to 6 button widths, so buttons 6, 7 and 8 are visible,
        // with index 7 (today) in the middle.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity reference is restored from getActivity if the base class has not
                // set it yet.
                if (activity == null) {
                    activity = (CustomActivity) getActivity();
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scroll_view.smoothScrollTo(rb_width * 6, 0);
                        }
                    });
                }
            }
        }, 300);
        return false;
    }

    @Override
    protected void onVisibleToUser() {
    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void init(LayoutInflater inflater) {
        // Views are inflated here and the date buttons are built using activity, so activity must
        // already be set when init runs.
        root_view = inflater.inflate(R.layout.fragment_live_score, null);
        list_view = (ListView) root_view.findViewById(R.id.list_view);
        tv_week = (TextView) root_view.findViewById(R.id.tv_week);
        scroll_view = (HorizontalScrollView) root_view.findViewById(R.id.scroll_view);
        radio_group = (LinearLayout) root_view.findViewById(R.id.radio_group);
        CustomDate cd = new CustomDate();
        date = cd.getYear() + "-" + cd.getMonth() + "-" + cd.getDay();


        footer_view = inflater.inflate(R.layout.footer_view, null, false);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        footer_view.setVisibility(View.GONE);
        // Fifteen entries, for offsets -7 to +7, so index 7 is today; that button is checked once
        // the loop ends.
        final List<TTNews> list = getDateList();
        rb_width = (activity.getWindowManager().getDefaultDisplay().getWidth()) / 3;
        for (int i = 0; i < list.size(); i++) {
            final RadioButton rb = (RadioButton) activity.getLayoutInflater().inflate(R.layout.list_item_date_recycler, radio_group, false);
            rb.setText(list.get(i).time_string);
            // The tag holds the button's index in the strip, and both listeners read it from
            // there.
            rb.setTag(i);
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if ((int) rb.getTag() == 0) {
                        LogUtils.logE(TAG, "i == 0 , isChecked = " + isChecked);
                    }
                    // Every check change, on or off, sets the button's text size to 12.
                    buttonView.setTextSize(12);
                }
            });
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    date = list.get((int)rb.getTag()).time_url;
                    setRadioButtonSelected((int) rb.getTag());
                    // Scrolls to (index - 1) button widths, so the tapped button sits in the
                    // middle of the three visible. Index 3 scrolls to 2 widths and shows buttons
                    // 2, 3 and 4. Index 0 gives a negative offset, which the scroll view clamps to
                    // 0.
                    scroll_view.smoothScrollTo(((int) rb.getTag()) * rb_width - rb_width, 0);
                    initData();
                }
            });
            ViewGroup.LayoutParams lp = rb.getLayoutParams();
            lp.width = rb_width;
            rb.setLayoutParams(lp);
            radio_group.addView(rb);
        }
        ((RadioButton) radio_group.getChildAt(7)).setChecked(true);
    }

    /**
     * Unchecks every button except index; the tapped button's own click has already checked it.
     */
    private void setRadioButtonSelected(int index) {
        for (int i = 0; i < radio_group.getChildCount(); i++) {
            if (i != index) {
                ((RadioButton) radio_group.getChildAt(i)).setChecked(false);
            }
            LogUtils.logE(TAG, "i = " + i + " , isChecked = " + ((RadioButton) radio_group.getChildAt(i)).isChecked());
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The header shows the current date and weekday, not the date selected in the strip.
        tv_date.setText(DateFormedUtils.getTime_YY_MM_DD(new Date()));
        tv_week.setText(DateFormedUtils.getWeekOfDate(new Date()));
        list_view.setOnItemClickListener(new NoDoubleItemClickListener() {

            @Override
            public void onNoDoubleItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (view != footer_view) {
                    SubMenuActivity.toSubMenuActivity(getActivity(),((TTNews) adapter.getItem(position)).eid
                            ,((TTNews) adapter.getItem(position)).tourname,((TTNews) adapter.getItem(position)).htname
                            ,((TTNews) adapter.getItem(position)).atname, ((TTNews) adapter.getItem(position)).status
                            ,((TTNews) adapter.getItem(position)).mtime,((TTNews) adapter.getItem(position)).htscore
                            ,((TTNews) adapter.getItem(position)).atscore,((TTNews) adapter.getItem(position)).htlogo
                            ,((TTNews) adapter.getItem(position)).atlogo);
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reruns only the match query, and only when a tournament list has been
                // loaded.
                if (filterList != null && filterList.size() > 0) {
                    initLiveScoreData();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        layout_swipe_refresh.setRefreshing(true);
        initData();
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new NewLiveScoreFragmentAdapter(activity);
    }

    @Override
    protected void initData() {
        footer_view.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(true);
        // Pull-to-refresh stays disabled until initDataSuccess re-enables it, so no refresh can
        // start mid-load.
        layout_swipe_refresh.setEnabled(false);
        try {
            if (activity != null) {
                // A payload cached on the hosting MainActivity is rendered immediately. The cast
                // and the null checks sit inside the try, so a different host type or missing data
                // is caught and logged, and loading continues.
                if (((MainActivity) activity).getDatas_live_score() != null && ((MainActivity) activity).getDatas_live_score().length() > 0) {
                    initDataSuccess(((MainActivity) activity).getDatas_live_score());
                }
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The filter request always follows, whether or not cached data was shown.
        String url = getFilterUrl();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void error(Call call, IOException e) {
                layout_swipe_refresh.setRefreshing(false);
                // If the filter request fails, the list is emptied and the footer switches to its
                // end message.
                adapter.clearDataList();
                noMore();
            }

            @Override
            public void success(Call call, String result) {
                getFilterListSuccess(result);
            }
        });
    }

    private void getFilterListSuccess(String result) {
        List<TTNews> list = JsonParserUtils.parseFilterList(result);
        // Both filterList and the visible matches are cleared before the new result is checked. An
        // empty result therefore leaves an empty list with the end footer.
        filterList.clear();
        adapter.clearDataList();
        if (list != null && list.size() > 0) {
            filterList.addAll(list);
            initLiveScoreData();
        } else {
            noMore();
        }
    }

    private void initLiveScoreData() {
        // When offline, only the spinner and is_loading are reset; the current list stays as it
        // is.
        if (!NetworkUtils.isNetworkConnected()) {
            if (isVisibleToUser()) {
                NetworkUtils.noNetworkToast();
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
        } else {
            LogUtils.logE("===getLiveScoreUrl",getLiveScoreUrl());
            NetworkUtils.getInstance().get(getLiveScoreUrl(), new CustomCallback() {
                @Override
                public void error(Call call, IOException e) {
                    layout_swipe_refresh.setRefreshing(false);
                    if (isVisibleToUser()) {
                        showNoNetworkToast(true);
                    }
                }

                @Override
                public void success(Call call, String result) {
                    initDataSuccess(result);
                }
            });
        }
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void initDataSuccess(String s) {
        super.initDataSuccess(s);
        layout_swipe_refresh.setEnabled(true);
        LogUtils.logE(TAG, "addDataToList s = " + s);
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> list = JsonParserUtils.getLiveScoreFragmentDatas(s);
        adapter.clearDataList();
        if (list != null && list.size() > 0) {
            adapter.resetDataList(list);
        }
        noMore();
    }

    /**
     * Puts the footer in its final state: the end text, no progress bar, and the footer visible.
     */
    private void noMore() {
        layout_swipe_refresh.setRefreshing(false);
        tv_loading.setText("没有更多比赛了");
        pb_loading.setVisibility(View.GONE);
        footer_view.setVisibility(View.VISIBLE);
    }

    private String getFilterUrl(){
        return "http://api.scores.example/app/v8/tours/?dt="+date+"&etype=0&key=YOUR_API_KEY";
    }

    private String getLiveScoreUrl(){
        // tours takes the utour_id values of checked entries, joined by commas. Example with ids
        // a, b, c checked, unchecked, checked: i=0 gives "a,", i=1 adds nothing, i=2 is last and
        // adds "c", giving "a,c". If c is unchecked instead, the result "a," loses its trailing
        // comma below. With no checked entries, tours is empty.
        String url = "http://api.scores.example/app/v8/matches/?dt="+date+"&tours=";
        String ids = "";
        for (int i=0;i< filterList.size();i++){
            TTNews ttNews = filterList.get(i);
            if (ttNews.isChecked){
                ids += ttNews.utour_id;
                if (i < filterList.size()-1){
                    ids += ",";
                }
            }
        }
        if (ids.startsWith(",")){
            ids = ids.substring(1,ids.length());
        }
        if (ids.endsWith(",")){
            ids = ids.substring(0,ids.length()-1);
        }
        return url + ids + "&key=YOUR_API_KEY";
    }

    /**
     * Each offset from -7 to +7 becomes a date. At most one month boundary is crossed, which is
     * enough because every month has at least 28 days. Example: on day 3, offset -5 gives day -2,
     * so month is decremented and, for a previous month of 31 days, day becomes 29.
     */
    private List<TTNews> getDateList() {
        System.currentTimeMillis();
        List<TTNews> list = new ArrayList<>();
        CustomDate date = new CustomDate();
        for (int i = -7; i <= 7; i++) {
            TTNews ttNews = new TTNews();
            int year = date.getYear();
            int month = date.getMonth();
            int day = date.getDay() + i;
            if(day<=0){
                month--;
                if (month <= 0) {
                    month = 12;
                    year--;
                }
                day += DateUtil.getMonthDays(year,month);
            }
            // Forward overflow: on day 30 of a 30-day month, offset +3 gives day 33, which becomes
            // day 3 of the next month; December rolls over to January of the next year.
            if(day > DateUtil.getMonthDays(year,month)){
                day -= DateUtil.getMonthDays(year,month);
                month++;
                if(month>12){
                    month=1;
                    year++;
                }
            }
            ttNews.time_url = year + "-" + month + "-" + day;
            LogUtils.logE(TAG, "time_url = " + ttNews.time_url);
            // Only the entry matching today gets the "today" label prefix and isChecked true; the
            // others show the full year/month/day with the weekday.
            if (DateUtil.isToday(new CustomDate(year,month,day))) {
                ttNews.time_string = "今日 " + DateUtil.getWeekDayString(year,month,day);
                ttNews.isChecked = true;
            } else {
                ttNews.time_string = year + "/" + month + "/" + day + " " + DateUtil.getWeekDayString(year,month,day);
                ttNews.isChecked = false;
            }
            LogUtils.logE(TAG, "time_string = " + ttNews.time_string);
            list.add(ttNews);
        }
        return list;
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        switch (bean.getType()) {
            case FILTER_OK: {
                List<TTNews> filterList = (List<TTNews>) bean.getData("filterList");
                // The match query reruns using the checked flags currently held in the filterList
                // field.
                initLiveScoreData();
                break;
            }
            case NETWORD_CONNECTED:
                // After connectivity returns, both stages reload, but only while the page is
                // visible.
                if (isVisibleToUser()) {
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
                break;
            case TO_FILTER_ACTIVITY:
                // The current tournament list is passed to the filter screen, which is expected to
                // answer with a FILTER_OK event.
                FilterActivity.intent(activity, filterList);
                break;
            default:
                break;
        }
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }
}
