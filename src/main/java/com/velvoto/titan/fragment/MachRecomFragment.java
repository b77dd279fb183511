/*
 * Shows recommended matches for one day, chosen from a horizontal strip of 15 date tabs that spans
 * the seven days before and after today. Opening the screen, becoming visible, a network
 * reconnect, a retry or a tab tap each call initData. initData first shows any live-score data
 * that MainActivity holds, then requests the selected day's matches. initDataSuccess parses the
 * reply into allDatas and copies it into list, the list handed to the adapter, applying the stored
 * tournament filter when one is set. A filter change only re-runs setFilterList on the cached
 * allDatas, with no new request.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.SubMenuActivity;
import com.velvoto.titan.adapter.MachRecomAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.ResourceUtil;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;
import com.fenvilor.mylibrary.utils.DateFormedUtils;
import com.fenvilor.mylibrary.utils.DateUtil;
import com.fenvilor.mylibrary.utils.LogUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * 查询推荐的fragment
 */
public class MachRecomFragment extends MainBaseFragment {
    /**
     * Rows currently given to the adapter; item clicks index into it by position.
     */
    private List<TTNews> list = new ArrayList<>();
    private List<TTNews> filterList = new ArrayList<>();
    /**
     * Every match parsed from the last reply, kept so the filter can be reapplied without a new
     * request.
     */
    private List<TTNews> allDatas = new ArrayList<>();
    private Calendar calendar;
    private Calendar today;
    /**
     * Index of the focused tab; 7 is today's tab, since tab i shows today plus (i - 7) days.
     */
    private int currentPosition = 7;
    private LinearLayout datList;
    private List<LinearLayout> dateTabs = new ArrayList<>();
    private HorizontalScrollView scrollView;
    private int halfScreentWidth;
    /**
     * Date sent as the dt query parameter; a tab tap sets it to that day in yyyy-MM-dd.
     */
    private String dataTime = DateFormedUtils.formatDate(System.currentTimeMillis());

    public MachRecomFragment() {

    }

    @SuppressLint("ValidFragment")
    public MachRecomFragment(MainFragment mf, Menu min) {
        super(mf, min);
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    /**
     * Reloads each time the page becomes visible, not only the first time.
     */
    @Override
    protected void onVisibleToUser() {
        layout_swipe_refresh.setRefreshing(true);
        initData();
    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void init(LayoutInflater inflater) {
        root_view = inflater.inflate(R.layout.fragment_match_commend, null);
        list_view = (ListView) root_view.findViewById(R.id.list_view);
        datList = (LinearLayout) root_view.findViewById(R.id.layout_dat_list);
        scrollView = (HorizontalScrollView) root_view.findViewById(R.id.scroll_view);
        WindowManager wm = getActivity().getWindowManager();
        BigDecimal width = new BigDecimal(wm.getDefaultDisplay().getWidth());
        // Exact BigDecimal division, then intValue truncates: a width of 1081 gives 540.5, then
        // 540.
        halfScreentWidth = width.divide(new BigDecimal(2)).intValue();
        footer_view = inflater.inflate(R.layout.footer_view, null, false);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        // Hidden until initData starts a request.
        footer_view.setVisibility(View.GONE);
        addTextView();
    }

    private void addTextView() {
        final int dip_12 = (int) ResourceUtil.getDimension(getActivity(), R.dimen.dip_12);
        final int dip_34 = (int) ResourceUtil.getDimension(getActivity(), R.dimen.dip_34);
        final int tvColor = ResourceUtil.getColor(getActivity(), R.color.color_999999);
        final int focusTvColor = ResourceUtil.getColor(getActivity(), R.color.color_333333);
        final float sp_14 = ResourceUtil.getDimension(getActivity(), R.dimen.sp_14);
        final float sp_12 = ResourceUtil.getDimension(getActivity(), R.dimen.sp_12);
        // calendar starts 8 days before today because the loop adds a day before building each
        // tab: i = 0 is today - 7, i = 7 is today and i = 14 is today + 7.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        today = (Calendar) calendar.clone();
        calendar.add(Calendar.DAY_OF_MONTH, -8); // 提前8天
        for (int i = 0; i < 15; i++) {
            final int position = i;
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            final LinearLayout tabLayout = new LinearLayout(getActivity());
            tabLayout.setOrientation(LinearLayout.HORIZONTAL);
            tabLayout.setGravity(Gravity.CENTER);
            // Each tab is a third of the screen width, so three tabs fit on screen at once.
            int rb_width = activity.getWindowManager().getDefaultDisplay()
                    .getWidth() / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rb_width, LinearLayout.LayoutParams.MATCH_PARENT);
            TextView tvDate = new TextView(getContext());
            tvDate.setGravity(Gravity.CENTER);
            // Today's tab starts in the focus colour and reads "今日" plus the weekday; the others
            // show yyyy/MM/dd plus the weekday.
            if (DateFormedUtils.getDateTime(calendar, "yyyy-MM-dd").equals(DateFormedUtils.formatDate(System.currentTimeMillis()))) {
                tvDate.setTextColor(focusTvColor);
                tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp_12);
                tvDate.setText("今日 " + DateFormedUtils.getDateTime(calendar, "EEEE"));
            } else {
                tvDate.setTextColor(tvColor);
                tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp_12);
                tvDate.setText(DateFormedUtils.getDateTime(calendar, "yyyy/MM/dd") + " " + DateFormedUtils.getDateTime(calendar, "EEEE"));
            }
            tabLayout.addView(tvDate);

            datList.addView(tabLayout, params);

            dateTabs.add(tabLayout);

            tabLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Restores the previously focused tab to the normal colour before moving the
                    // focus, so only one tab is ever highlighted.
                    LinearLayout tab = dateTabs.get(currentPosition);
                    tab.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    ((TextView) tab.getChildAt(0)).setTextColor(tvColor);
                    ((TextView) tab.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, sp_12);
                    currentPosition = position;

                    LinearLayout currentTab = dateTabs.get(currentPosition);
                    ((TextView) currentTab.getChildAt(0)).setTextColor(focusTvColor);
                    ((TextView) currentTab.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, sp_12);
                    scrollToFocus();
                    calendar = Calendar.getInstance();
                    // Date offset from now is position - 7; e.g. position 9 gives +2 days and
                    // position 3 gives -4 days.
                    calendar.add(Calendar.DAY_OF_MONTH, -(7 - position));
                    if (position >= 7) {
                        calendar.add(Calendar.DAY_OF_MONTH, 0);
                    }
                    dataTime = DateFormedUtils.getDateTime(calendar, "yyyy-MM-dd");
                    //列表数据
                    initData();
                }
            });
        }
        calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // Tab x and width are not known before the strip is laid out, so it re-centres on every
        // layout change; this is what first brings today's tab into view.
        datList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                scrollToFocus();
            }
        });
    }

    /**
     * Centres the focused tab: x = tabX - halfScreen + tabWidth/2. With a 1080 px screen and 360
     * px tabs, tab 7 sits at 2520, so it scrolls to 2160 and the tab's centre lands at 540.
     * smoothScrollTo clamps to the scrollable range, so the first and last tabs stop at an edge.
     */
    private void scrollToFocus() {
        LinearLayout layout = dateTabs.get(currentPosition);
        int x = (int) layout.getX();
        int halfWidth = layout.getWidth() / 2;
        x = x - halfScreentWidth + halfWidth;
        scrollView.smoothScrollTo(x, 0);
    }

    @Override
    protected void setListener() {
        super.setListener();
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The footer row is skipped. For other rows, position indexes list, the list last
                // handed to the adapter, and the tapped match's fields are passed to
                // SubMenuActivity.
                if (view != footer_view)
                    SubMenuActivity.toSubMenuActivity(getActivity(), list.get(position).commentedDetailData.eid,
                            list.get(position).commentedDetailData.tourname, list.get(position).commentedDetailData.htname,
                            list.get(position).commentedDetailData.atname, list.get(position).commentedDetailData.comDetStatus,
                            list.get(position).commentedDetailData.mtime, list.get(position).commentedDetailData.htscore,
                            list.get(position).commentedDetailData.atscore, list.get(position).commentedDetailData.htlogo, list.get(position).commentedDetailData.atlogo);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load, with the refresh spinner shown while it runs.
        layout_swipe_refresh.setRefreshing(true);
        initData();
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new MachRecomAdapter(activity);
    }


    @Override
    protected void initData() {
        // With no network, the toast appears only if the page is visible, and the spinner and
        // is_loading are cleared so a later retry can start.
        if (!NetworkUtils.isNetworkConnected()) {
            if (isVisibleToUser()) {
                NetworkUtils.noNetworkToast();
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(true);
        // Swipe-to-refresh stays off until a reply or an error arrives, so a pull cannot start a
        // second request.
        layout_swipe_refresh.setEnabled(false);
        try {
            // If the activity holds cached live-score data, that data is rendered at once before
            // the request. A failed cast or lookup is caught, and the request still goes out.
            if (activity != null && ((MainActivity) activity).getDatas_live_score() != null
                    && ((MainActivity) activity).getDatas_live_score().length() > 0) {
                initDataSuccess(((MainActivity) activity).getDatas_live_score());
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Snapshot of the requested date. Tapping day 3 and then day 5 before day 3's reply
        // arrives makes that late reply differ from dataTime, so it is dropped.
        final String requestTime = dataTime;
        String url = "http://api.sportsdata.example/ttplus/v8/matches/?filter=has_tip&key=YOUR_API_KEY&dt=" + dataTime;
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                if (!requestTime.equals(dataTime)) {
                    return;
                }
                initDataSuccess(result);
            }

            @Override
            public void error(Call call, IOException e) {
                // Re-enables the pull gesture so the user can retry by swiping.
                layout_swipe_refresh.setRefreshing(false);
                layout_swipe_refresh.setEnabled(true);
                if (isVisibleToUser()) {
                    showNoNetworkToast(true);

                }
            }
        });

    }


    @Override
    protected void loadMore() {

    }

    @Override
    protected void initDataSuccess(String result) {
        super.initDataSuccess(result);
        layout_swipe_refresh.setEnabled(true);
        list.clear();
        allDatas.clear();
        layout_swipe_refresh.setRefreshing(false);
        // This local list shadows the field; this.list is the adapter's list.
        List<TTNews> list = JsonParserUtils.getRecommendDatas(result);
        if (list != null && list.size() > 0) {
            allDatas.addAll(list);
            Set<String> set = SPUtils.getInstance().getFilterSet();
            // The stored filter is applied only when the app's selected date has today's day of
            // month. That branch returns before noMore, so it never sets the footer's end text.
            if (set != null && set.size() > 0 && TTApp.getApp().getSelectedDate().getDay() == DateUtil.getCurrentMonthDay()) {
                setFilterList();
                return;
            } else {
                this.list.addAll(allDatas);
                adapter.resetDataList(this.list);

            }
        } else {
            // An empty or unparsable reply gives the adapter the already-cleared list.
            adapter.resetDataList(this.list);
        }
        noMore();
    }


    /**
     * 无更多数据
     */
    private void noMore() {
        layout_swipe_refresh.setRefreshing(false);
        tv_loading.setText("没有更多比赛了");
        pb_loading.setVisibility(View.GONE);
        footer_view.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the matches whose utourid equals any id in the filter set. With ids {"5","12"} and
     * matches from tournaments 5, 7 and 12, the matches from 5 and 12 are kept and index counts 1
     * excluded. If allDatas is empty, nothing changes.
     */
    public void setFilterList() {
        try {
            if (allDatas != null && allDatas.size() > 0) {
                list.clear();
                filterList.clear();
                Set<String> set = SPUtils.getInstance().getFilterSet();
                LogUtils.logE(TAG, "set.size() = " + set.size());
                if (set != null && set.size() != 0) {
                    boolean b = false;
                    int index = 0;
                    for (TTNews ttNews : allDatas) {
                        for (String id : set) {
                            // Each id is parsed as an int. A non-numeric id throws; the catch then
                            // leaves list cleared and the adapter not reset.
                            if (ttNews.commentedDetailData.utourid == Integer.parseInt(id)) {
                                b = true;
                                filterList.add(ttNews);
                                break;
                            } else {
                                b = false;
                            }
                        }
                        // index only counts matches that were excluded; it is used solely for
                        // logging.
                        if (!b) {
                            index++;
                        }
                        LogUtils.logE(TAG, "bq.tournament_id = " + ttNews.commentedDetailData.utourid);
                    }
                    LogUtils.logE(TAG, "index = " + index);

                    LogUtils.logE(TAG, "set.toString() = " + set.toString());
                    list.addAll(filterList);
                    adapter.resetDataList(list);
                } else {
                    list.addAll(allDatas);
                    adapter.resetDataList(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {
        switch (bean.getType()) {
            // Reapplies the filter to the cached allDatas without a network request.
            case FILTER_OK:
                setFilterList();
                break;
            case NETWORD_CONNECTED:
                // A reconnect reloads only when the page is on screen.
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
