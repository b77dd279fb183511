/*
 * Shows a ranked news list for a daily, weekly or monthly period, loaded page by page from a stats
 * endpoint. The static TYPE and DATE pick the period, and each request sends them with the page
 * number held in sectionId. setNowtime writes the default label for the previous period, and
 * setDATE writes the matching date string. initData fetches page 0 and replaces the list, while
 * loadMore fetches the next page and appends to it when scrolling stops at the end. Tab switches,
 * pull-to-refresh and the date picker each reset the page and call initData.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.HotReadRankingActivityListViewAdapter;
import com.velvoto.titan.adapter.ReadPdfActivityAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.timePicket.TimePickerShow;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ShowListViewUtils;
import com.velvoto.titan.utils.TimerUtils;
import com.velvoto.titan.view.IOSAlertDialog;
import com.velvoto.titan.view.SegmentView;
import com.velvoto.titan.base.event.EventMessage;
import com.fenvilor.mylibrary.network.CustomCommonCallback;
import com.fenvilor.mylibrary.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class HotReadRankingActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    private ImageView topBackButton;
    private ListView listView;
    private List<TTNews> datas;
    private View footer_view;
    private TextView tv_no_data;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private HotReadRankingActivityListViewAdapter adapter;
    private RelativeLayout progressBar;
    private boolean is_loading = false;
    /**
     * Page number sent as pagenum: it is 0 for the first page and loadMore raises it; it is rolled
     * back when a page request fails or returns no rows.
     */
    private int sectionId = 0;
    private SwipeRefreshLayout layout_swipe_refresh;
    private ShowListViewUtils svu;
    private TimePickerShow timePickerShow;
    private TextView tvDate;
    private ImageButton ibDate;
    private ImageView ivDate;
    private SegmentView svTab;
    /**
     * Months whose previous month has 30 days; for example month 7 follows June, which has 30
     * days.
     */
    private String[] months_big = {"5", "7", "10", "12"};
    /**
     * Months whose previous month has 31 days; month 3 is in neither list and falls through to the
     * February leap-year branch.
     */
    private String[] months_little = {"1", "2", "4", "6", "8", "9", "11"};
    private List<String> list_big = Arrays.asList(months_big);
    private List<String> list_little = Arrays.asList(months_little);
    public static int TYPE;//0代表日榜，1代表周榜，2代表月榜
    /**
     * Date string sent with each request, built as year-month-day without zero padding; being
     * static, it is shared by every instance of the screen.
     */
    public static String DATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MIUISetStatusBarLightMode(true);
        setContentView(R.layout.activity_hot_read_ranking);
        timePickerShow = new TimePickerShow(this);
        // TYPE is static and keeps whatever an earlier instance left, so it is reset to the daily
        // tab before setDATE and setNowtime (inside initView) read it.
        TYPE = 0;
        setDATE();
        // The footer must exist before initView, which looks up pb_loading and tv_loading inside
        // it.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
        initView();
        // ShowListViewUtils needs listView, progressBar and tv_no_data, which initView has just
        // assigned.
        svu = new ShowListViewUtils(listView, progressBar, tv_no_data);
        // The adapter must be set before initData, whose success callback calls adapter.setData.
        initAdapter();
        initListener();
        initData();

    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }

    private void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        layout_swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        progressBar = (RelativeLayout) findViewById(R.id.loading_progressbar);
        tv_no_data = (TextView) findViewById(R.id.text_view_no_data);
        tv_no_data.setText("暂无数据");
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        tv_loading.setTypeface(TTApp.tf_H);
        topBackButton = (ImageView) findViewById(R.id.activity_hot_read_back);
        tvDate = (TextView) findViewById(R.id.tv_date);
        ibDate = (ImageButton) findViewById(R.id.ib_date);
        ivDate = (ImageView) findViewById(R.id.iv_date);
        svTab = (SegmentView) findViewById(R.id.sv_tab);
        topBackButton.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        ibDate.setOnClickListener(this);
        ivDate.setOnClickListener(this);
        setNowtime(tvDate);
        tvDate.setClickable(true);
        ivDate.setClickable(true);
        svTab.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View v, int position) {
                sectionId = 0;
                if (position == 0) {
                    // 日榜
                    TYPE = 0;
                    setNowtime(tvDate);
                    setDATE();
                } else if (position == 1) {
                    // 周榜
                    TYPE = 1;
                    setNowtime(tvDate);
                    setDATE();
                } else {
                    // 月榜
                    TYPE = 2;
                    setNowtime(tvDate);
                    setDATE();
                }
                // Shows the refresh spinner while the new period loads; initDataSuccess turns it
                // off.
                layout_swipe_refresh.setRefreshing(true);
                initData();
            }
        });

    }

    /**
     * Writes the label for the period before today. For example, day 15 of month 7 gives day 14 of
     * month 7. Day 1 of month 3 in a leap year gives day 29 of month 2. Week 1 gives week 53 of
     * the previous year.
     */
    private void setNowtime(TextView tvDate) {
        Calendar cal = Calendar.getInstance();
        int Year = cal.get(Calendar.YEAR);
        int Month = cal.get(Calendar.MONTH) + 1;

        if (TYPE == 0) {
            int tempDay;
            if (list_big.contains(String.valueOf(Month))) {
                //上月30天
                if (cal.get(Calendar.DAY_OF_MONTH) == 1) {
                    tempDay = 30;
                    if (Month > 1) {
                        Month = Month - 1;
                    } else {
                        Month = 12;
                        Year = Year - 1;
                    }
                } else
                    tempDay = cal.get(Calendar.DAY_OF_MONTH) - 1;
            } else if (list_little.contains(String.valueOf(Month))) {
                //上月31天
                if (cal.get(Calendar.DAY_OF_MONTH) == 1) {
                    tempDay = 31;
                    if (Month > 1) {
                        Month = Month - 1;
                    } else {
                        Month = 12;
                        Year = Year - 1;
                    }
                } else
                    tempDay = cal.get(Calendar.DAY_OF_MONTH) - 1;
            } else if ((Year % 4 == 0 && Year % 100 != 0) || (Year % 400 == 0)) {
                //闰年三月
                if (cal.get(Calendar.DAY_OF_MONTH) == 1) {
                    tempDay = 29;
                    Month = Month - 1;
                } else
                    tempDay = cal.get(Calendar.DAY_OF_MONTH) - 1;
            } else {
                //平年三月
                if (cal.get(Calendar.DAY_OF_MONTH) == 1) {
                    tempDay = 28;
                    Month = Month - 1;
                } else
                    tempDay = cal.get(Calendar.DAY_OF_MONTH) - 1;
            }
            tvDate.setText(Year + "年" + Month + "月" + tempDay + "日");
        } else if (TYPE == 1) {
            int tempWeek;
            // Week 10 gives week 9; week 1 wraps to week 53 of the previous year.
            if (cal.get(Calendar.WEEK_OF_YEAR) == 1) {
                Year = Year - 1;
                tempWeek = 53;
            } else
                tempWeek = cal.get(Calendar.WEEK_OF_YEAR) - 1;
            tvDate.setText(Year + "年第" + tempWeek + "周");

        } else if (TYPE == 2) {
            // Month 1 wraps to month 12 of the previous year; any other month steps back by one.
            if (Month == 1) {
                Month = 12;
                Year = Year - 1;
            } else
                 Month = Month - 1;
            tvDate.setText(Year + "年" + Month + "月");

        }
    }
    /**
     * 设置日期
     */
    private void setDATE() {
        Calendar cal = Calendar.getInstance();
        int Year = cal.get(Calendar.YEAR);
        int Month = cal.get(Calendar.MONTH) + 1;
        int Day = 0;
        if (TYPE == 0) {
            if (list_big.contains(String.valueOf(Month))) {
                //上月30天
                if (cal.get(Calendar.DAY_OF_MONTH) == 1) {
                    Day = 30;
                    if (Month > 1) {
                        Month = Month - 1;
                    } else {
                        Month = 12;
                        Year = Year - 1;
                    }
                } else
                    Day = cal.get(Calendar.DAY_OF_MONTH) - 1;
            } else if (list_little.contains(String.valueOf(Month))) {
                //上月31天
                if (cal.get(Calendar.DAY_OF_MONTH) == 1) {
                    Day = 31;
                    if (Month > 1) {
                        Month = Month - 1;
                    } else {
                        Month = 12;
                        Year = Year - 1;
                    }
                } else
                    Day = cal.get(Calendar.DAY_OF_MONTH) - 1;
            } else if ((Year % 4 == 0 && Year % 100 != 0) || (Year % 400 == 0)) {
                //闰年三月
                if (cal.get(Calendar.DAY_OF_MONTH) == 1) {
                    Day = 29;
                    Month = Month - 1;
                } else
                    Day = cal.get(Calendar.DAY_OF_MONTH) - 1;
            } else {
                //平年三月
                if (cal.get(Calendar.DAY_OF_MONTH) == 1) {
                    Day = 28;
                    Month = Month - 1;
                } else
                    Day = cal.get(Calendar.DAY_OF_MONTH) - 1;
            }
        } else if (TYPE == 1) {
            Day = cal.get(Calendar.DAY_OF_MONTH);
            // On days 1 to 7, the date falls back into the previous month. For example, day 3 of
            // month 5 gives 30 + 3 - 7 = 26, in month 4.
            if (Day <= 7) {
                if (list_big.contains(String.valueOf(Month))) {
                    //上月30天
                    Day = 30 + Day - 7;
                    if (Month > 1) {
                        Month = Month - 1;
                    } else {
                        Month = 12;
                        Year = Year - 1;
                    }
                } else if (list_little.contains(String.valueOf(Month))) {
                    //上月31天
                    Day = 31 + Day - 7;
                    if (Month > 1) {
                        Month = Month - 1;
                    } else {
                        Month = 12;
                        Year = Year - 1;
                    }
                } else if ((Year % 4 == 0 && Year % 100 != 0) || (Year % 400 == 0)) {
                    //闰年三月
                    Day = 29 + Day - 7;
                    Month = Month - 1;
                } else {
                    //平年三月
                    Day = 28 + Day - 7;
                    Month = Month - 1;
                }
            } else {
                // From day 8 on, the same month is kept; for example, day 10 gives day 3.
                Day = Day-7;
            }
        } else if (TYPE == 2) {

            if (Month == 1) {
                Month = 12;
                Year = Year - 1;
            } else
                Month = Month - 1;
            Day=1;
        }
        // For example, day 26 of month 4 becomes "year-4-26" with no zero padding.
        DATE= Year + "-" + Month + "-" + Day ;
    }




    /**
     * Reuses the existing list if there is one, and binds a new adapter to that same list object.
     */
    private void initAdapter() {
        if (datas == null)
            datas = new ArrayList<>();
        else
            datas.clear();
        adapter = new HotReadRankingActivityListViewAdapter(this, datas);
        listView.setAdapter(adapter);
        // The selector colour follows night mode as it stands when the screen is created.
        listView.setSelector(TTApp.getApp().getIsNight() ? R.color.night_color_bg : R.color.white);
    }

    private void initListener() {
        // The footer is added once here and stays hidden until loadMore shows it.
        listView.addFooterView(footer_view);
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on the footer are ignored; its position equals datas.size(), so datas.get
                // would be out of range.
                if (view == footer_view)
                    return;
                // With no header view, the list position indexes datas directly.
                if (datas.size() > 0 && position >= 0) {
                    final TTNews ttNews = datas.get(position);
                    // Records the open with the news id and the user id, or an empty string when
                    // the user is not logged in.
                    NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1);
                    startActivity(NewsDetailActivity.class, "detailurl", ttNews.detailurl);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Another page is requested only when scrolling comes to rest while the end of the
                // list is in view.
                if (scrollState == SCROLL_STATE_IDLE && this.mLastItemVisible) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                ReadPdfActivityAdapter.justRefreshDLB = false;

                // getChildAt counts from the first visible row, so when firstVisibleItem is 0 this
                // is the top row; that is the only case that reads it.
                View firstView = listView.getChildAt(firstVisibleItem);
                // totalItemCount includes the footer. For example, 20 rows plus the footer gives a
                // total of 21, and firstVisibleItem 12 with 8 visible gives 20 >= 20, which is
                // true.
                this.mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);

                // Pull-to-refresh is enabled only when the list sits fully at the top, so dragging
                // mid-list scrolls instead of refreshing.
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A previous loadMore may have left the end text with the spinner hidden, so the
                // footer is reset to its load-more state before reloading.
                footer_view.setVisibility(View.GONE);
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText("加载更多...");
                initData();
            }
        });

    }

    /**
     * Resets to page 0, switches the list to its loading state, and requests the current TYPE and
     * DATE. On success, it replaces the rows and jumps to the top; on error, it passes the negated
     * code to the same helper.
     */
    private void initData() {
        sectionId = 0;
        svu.showListView(948576);
        String urlData = "http://api.sportsnews.example:1102/news/stat" + "?type=" + TYPE + "&date=" + DATE+"&pagenum=" + sectionId;
        NetworkUtils.getInstance().get(new RequestParams(urlData), new CustomCommonCallback() {
            @Override
            public void success(String s) {
                initDataSuccess(s);
                listView.setSelection(0);
            }

            @Override
            public void error(Throwable throwable, boolean b) {
                svu.showListView(-948576);
            }

            @Override
            public void cancelled(Callback.CancelledException e) {

            }

            @Override
            public void finished() {

            }
        });


    }

    /**
     * Builds a fresh list instead of clearing the old one, so datas now refers to the list that
     * loadMoreSuccess will append to. A null or empty result still reaches the adapter as an empty
     * list, so old rows disappear while the no-data state shows.
     */
    private void initDataSuccess(String s) {
        LogUtils.logE(TAG, s);
        ProgressBarUtils.dismiss();
        footer_view.setVisibility(View.GONE);
        // Stops the spinner started by a tab switch or a pull.
        layout_swipe_refresh.setRefreshing(false);
        datas = new ArrayList<>();
        List<TTNews> ns = JsonParserUtils.getHotReadRankingDatas(s);
        if (ns != null && ns.size() > 0) {
            datas.addAll(ns);
        } else
            svu.showListView(-948576);
        adapter.setData(datas);
    }

    private void loadMore() {
        // is_loading blocks overlapping page requests. It is reset in loadMoreSuccess or on error.
        if (!is_loading) {
            footer_view.setVisibility(View.VISIBLE);
            is_loading = true;
            // The page is raised before the request so the URL carries the next page; the error
            // handler lowers it again, so a later scroll retries the same page.
            sectionId = sectionId + 1;
            String urlLoadMore = "http://api.sportsnews.example:1102/news/stat" + "?type=" + TYPE + "&date=" + DATE + "&pagenum=" + sectionId;
            LogUtils.logE(TAG, urlLoadMore);
            NetworkUtils.getInstance().get(new RequestParams(urlLoadMore), new CustomCommonCallback() {
                @Override
                public void success(String s) {
                    loadMoreSuccess(s);
                }

                @Override
                public void error(Throwable throwable, boolean b) {
                    is_loading = false;
                    sectionId = sectionId - 1;
                }

                @Override
                public void cancelled(Callback.CancelledException e) {

                }

                @Override
                public void finished() {

                }
            });

        }
    }

    /**
     * Appends a non-empty page. An empty page marks the end: the page number is rolled back, so
     * the next scroll asks for the same page again, and the footer shows the end text without a
     * spinner.
     */
    private void loadMoreSuccess(String s) {
        LogUtils.logE(TAG, "loadMoreSuccess s = " + s);
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> ns = JsonParserUtils.getHotReadRankingDatas(s);
        if (ns != null && ns.size() > 0) {
            datas.addAll(ns);
            adapter.setData(datas);
        } else {
            sectionId = sectionId - 1;
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("没有更多了~");
        }

    }

    @Override
    public void onClick(View v) {
        // The back view closes the screen, and all three date views open the same picker.
        switch (v.getId()) {
            case R.id.activity_hot_read_back:
                finish();
                break;
            case R.id.tv_date:
            case R.id.ib_date:
            case R.id.iv_date:
                timePickerAlertDialog(tvDate);
                break;

        }
    }

    /**
     * Opens a date dialog seeded with the current label text. Cancel changes nothing. Confirm
     * writes a new label and DATE according to TYPE, then reloads from page 0.
     */
    public void timePickerAlertDialog(final TextView textView) {
        IOSAlertDialog alertDialog = new IOSAlertDialog(this);
        alertDialog.builder();
        alertDialog.setTitle("选择日期");
        alertDialog.setView(timePickerShow.timePickerView(textView.getText().toString()));
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        alertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sectionId = 0;
                if (TYPE == 0) {
                    textView.setText(timePickerShow.getTxtTime("年", "月", "日", "", "", ""));
                    // The same picker value is read twice: once with Chinese unit suffixes for the
                    // label, and once with dashes for the request.
                    DATE=timePickerShow.getTxtTime("-", "-", "", "", "", "");
                } else if (TYPE == 1) {
                    // The weekly picker value is split on "-" into year and week; DATE becomes
                    // whatever TimerUtils.getYearWeekEndDay returns for that pair.
                    String s = timePickerShow.getTxtTime("-", "", "", "", "", "");
                    String years = s.split("-")[0];
                    String weeks = s.split("-")[1];
                    textView.setText(years + "年第" + weeks + "周");
                    DATE= TimerUtils.getYearWeekEndDay(Integer.valueOf(years), Integer.valueOf(weeks));

                } else if (TYPE == 2) {
                    textView.setText(timePickerShow.getTxtTime("年", "月", "", "", "", ""));
                    // The year-month text is parsed and rebuilt as "year-month-1", unpadded, to
                    // match setDATE. On a parse failure, DATE keeps its previous value, but
                    // initData still runs.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
                    try {
                        Calendar cal=Calendar.getInstance();
                        cal.setTime(df.parse(timePickerShow.getTxtTime("-", "","","","","")));
                        int Year = cal.get(Calendar.YEAR);
                        int Month = cal.get(Calendar.MONTH)+1;
                        int Day = 1;
                        DATE=Year+"-"+Month+"-"+Day;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }



                }
                initData();
            }
        });
        alertDialog.show();
    }
}
