/*
 * Shows one news column as a pull-to-refresh list that pages backward one day at a time. initData
 * fetches today's dated JSON file for the column and replaces the adapter contents in
 * initDataSuccess, then chains into loadMore, which fetches the previous day on each call. The
 * last-item listener also calls loadMore, and pull-down restarts from today. day_count and
 * is_loading are the shared paging state: day_count picks which day's file comes next, and
 * is_loading stops a second page request from starting while one is in flight. A Handler routes
 * message-code responses from VolleyUtils to the same success paths, and item taps open a screen
 * chosen by the item's type string.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.PreviewActivity;
import com.velvoto.titan.activity.SpecialActivity;
import com.velvoto.titan.activity.Special_2_Activity;
import com.velvoto.titan.activity.VideoDetailActivity_2;
import com.velvoto.titan.adapter.ChildHeadLineFragmentAdapter;
import com.velvoto.titan.application.TTApplication;
import com.velvoto.titan.bean.CustomDate;
import com.velvoto.titan.bean.MenuItemNews;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.db.UrlManager;
import com.velvoto.titan.net.VolleyUtils;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.umeng.TrackAgent;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SharedPreferenceUtils;
import com.velvoto.titan.utils.ShowListViewUtils;

import java.util.Date;
import java.util.List;

public class ChildHeadlineFragment extends Fragment {
    private static final String TAG = "ChildHeadlineFragment";
    private Activity activity = null;
    private ListView child_realListview;
    private PullToRefreshListView child_listview;
    private ChildHeadLineFragmentAdapter childAdapter;
    private MenuItemNews menuItemNews;
    private RelativeLayout progressBar;
    // 底部加载更多
    private ProgressBar pb_loading;
    private TextView tv_loading;
    /**
     * 异步请求对象
     */
    private Handler handler;
    /**
     * 获取sectionid失败
     */
    private static final int GET_SECTIONID_ERROR = -9836;
    /**
     * 获取sectionid成功
     */
    private static final int GET_SECTIONID_SRCCESS = 9836;

    private int tagCount = -1;
    private int oldId = -1;
    private int newId = -1;
    private View foot_view;
    /**
     * This field and initTopData are call counters used only in log output.
     */
    private int initData = 0;
    private int initTopData = 0;
    /**
     * Counts how many days back the last page request went; initData resets it to 0 and each
     * loadMore adds one before building the URL.
     */
    private int day_count = 0;

    /**
     * Milliseconds in one day: 24*60*60*1000 = 86,400,000, which still fits in an int; loadMore
     * casts it to long before multiplying.
     */
    private int one_day = 24*60*60*1000;

    /**
     * Set true when loadMore sends a request and cleared only by initDataSuccess and
     * loadMoreSuccess, so after a failed page later loadMore calls do nothing until a successful
     * response clears it.
     */
    private boolean is_loading = false;

    public ChildHeadlineFragment() {
    }

    /**
     * 子目录界面
     *
     * @param menuItemNews
     */
    @SuppressLint("ValidFragment")
    public ChildHeadlineFragment(MenuItemNews menuItemNews) {
        this.menuItemNews = menuItemNews;
        // The item goes into the arguments Bundle as well as the field, so when the system
        // recreates the fragment through the no-arg constructor, onCreateView can still read it
        // back.
        Bundle args = new Bundle();
        args.putSerializable("menuItemNews", menuItemNews);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_header_headline, null);
        activity = getActivity();
        // This must be set before initData runs, because getUrl reads menuItemNews.sctionpath.
        menuItemNews = (MenuItemNews) getArguments().getSerializable("menuItemNews");
        // initView has to run first: ShowListViewUtils below, the listeners and initData all use
        // the list, progress layout and footer views it looks up.
        initView(view);
        svu = new ShowListViewUtils(child_listview, progressBar, view.findViewById(R.id.text_view_no_data));
        view.findViewById(R.id.text_view_no_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        initListAndListener();
        // The first load passes true to svu.loading, while a pull-down refresh passes false.
        initData(true);
        return view;
    }

    private ShowListViewUtils svu;

    private void initTopData() {
        LogUtils.logE(TAG, "initTopData = " + (++initTopData));
        String top_url = UrlManager.getHandleUrl();
        VolleyUtils.getRequest(top_url, 29482, handler);
    }

    private CustomDate selectedDate;

    public void initData(boolean loading) {
        selectedDate = TTApplication.getSelectedDate();
        // Paging restarts here: day_count goes back to 0 and the footer stays hidden until
        // initDataSuccess shows it again.
        day_count = 0;
        foot_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");
        LogUtils.logE(TAG, "initData = " + (++initData));
        LogUtils.logE(TAG, selectedDate.getYear() + "年" + selectedDate.getMonth() + "月"
                + selectedDate.getDay() + "日" + selectedDate.getWeek() + "周");
        svu.loading(loading);
        // Always requests today's file from the current clock; selectedDate only feeds the log
        // line above.
        String url = getUrl(new Date().getTime());
        VolleyUtils.getRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.logE(TAG, "initData s = " + s);
                initDataSuccess(s);
                // initDataSuccess clears is_loading first, so this follow-up request for the
                // previous day is not blocked by an earlier stuck page.
                loadMore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.logE(TAG, "initData err");
                child_listview.onRefreshComplete();
                svu.showListView(48576);
                // Even when today's file fails, paging goes on from the previous day.
                loadMore();
            }
        });
    }

    /**
     * 按日期拼接栏目数据地址
     */
    private String getUrl(long time) {
        // Each day is a separate file under the column path, named by DateFormedUtils.formatDate
        // of the given millisecond time followed by ".json".
        return UrlManager.getPurl() + menuItemNews.sctionpath + "/" + DateFormedUtils.formatDate(time) + ".json";
    }

    private String getDateString(int year, int month, int day){
        return year + "-" + (month<10?"0"+month:month) + "-" + (day<10?"0"+day:day) + ".json";
    }

    private void loadMore() {
        // The last-item listener and both initData callbacks can call this, and the guard keeps it
        // to one page request at a time.
        if (!is_loading){
            is_loading = true;
            day_count++;
            // Example: the first call after initData sets day_count to 1 and asks for now minus
            // 86,400,000 ms, the previous day, and the second call goes back two days. The long
            // cast matters because as an int 86,400,000 × 25 = 2,160,000,000 exceeds 2,147,483,647
            // and would wrap negative.
            String url = getUrl(new Date().getTime() - (long) one_day * day_count);
            LogUtils.logE(TAG,"loadMore url = " + url);
            VolleyUtils.getRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    loadMoreSuccess(s);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    child_listview.onRefreshComplete();
                    // A failed page ends the spinner and keeps pull-down as the only gesture;
                    // is_loading is left set.
                    child_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            });
        }
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        // The handler is created before any request that posts its result to it, such as in
        // getSectionidSrccess.
        handler = new ChildHeadlineFragmentHandler();
        child_listview = (PullToRefreshListView) view.findViewById(R.id.child_header_headline);
        child_realListview = child_listview.getRefreshableView();
        progressBar = (RelativeLayout) view.findViewById(R.id.loading_progressbar);
        // The footer is added to the inner ListView before initListView calls setAdapter, as older
        // ListView versions require, and the click listener compares against this same view to
        // ignore taps on it.
        foot_view = View.inflate(getActivity(), R.layout.footer_view_news_list_fragment, null);
        child_realListview.addFooterView(foot_view);
        pb_loading = (ProgressBar) foot_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) foot_view.findViewById(R.id.tv_loading);
    }

    /**
     * 初始化数据和监听器
     */
    private void initListAndListener() {
        initListView();
        initListener();
    }

    /**
     * 初始化数据
     */
    private void initListView() {
        child_listview.getRefreshableView().setSelector(R.color.white);
        childAdapter = new ChildHeadLineFragmentAdapter(activity);
        child_realListview.setAdapter(childAdapter);
    }


    /**
     * 上拉下拉加载更多刷新
     */
    private void initListener() {
        // 设置item的点击事件
        child_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (view != foot_view) {

                    // Positions from the pull-to-refresh list count its header row, so position -
                    // 1 is the adapter index.
                    TTNews ttNews = (TTNews) childAdapter.getItem(position - 1);
                    // The type string picks the target: "2" opens NewsDetailActivity, "3"
                    // SpecialActivity, "4" PreviewActivity, "5" the video detail screen and "7"
                    // Special_2_Activity; "6", "8" and any other value do nothing.
                    if(ttNews.type.equals("2")){
                        //上传统计
                        VolleyUtils.upLoadNewsLog(ttNews.id,SharedPreferenceUtils.getInstance().isLogin()?SharedPreferenceUtils.getUid():"",1,1);
                        Intent intent = new Intent(ChildHeadlineFragment.this.getActivity(), NewsDetailActivity.class);
                        // Only this branch adds FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("detailurl", ttNews.detailurl);
                        activity.startActivity(intent);
                    }else if (ttNews.type.equals("3")){
                        Intent intent = new Intent(ChildHeadlineFragment.this.getActivity(), SpecialActivity.class);
                        intent.putExtra("specialTitle", ttNews.specialTitle);
                        intent.putExtra("specialContent", ttNews.specialContent);
                        intent.putExtra("specialNewsList", ttNews.specialNewsList);
                        activity.startActivity(intent);
                    } else if (ttNews.type.equals("4")){//图集
                        Intent intent = new Intent(activity, PreviewActivity.class);
                        // The whole TTNews object is the extra, so putExtra needs TTNews to be
                        // Serializable or Parcelable.
                        intent.putExtra("imgs", ttNews);
                        activity.startActivity(intent);
                    } else if (ttNews.type.equals("5")){//视频
                        VideoDetailActivity_2.toVideoDetailActivity(getActivity(),ttNews.id,ttNews.detailurl,
                                ttNews.videourl,ttNews.superVideourl,ttNews.standardVideourl,
                                ttNews.title,ttNews.summary,ttNews.thumbnail,
                                ttNews.authorName,ttNews.authorHeadImage,ttNews.autohrDescription,
                                ttNews.authorId,ttNews.authorSubscribe,ttNews.authorAuthentication);
                    } else if (ttNews.type.equals("6")){
                    } else if (ttNews.type.equals("7")){//H5
                        Intent intent = new Intent(getActivity(), Special_2_Activity.class);
                        intent.putExtra("html5path", ttNews.html5path);
                        intent.putExtra("regiontitle", ttNews.regiontitle);
                        intent.putExtra("imgurl", ttNews.imgurl);
                        activity.startActivity(intent);
                    } else if (ttNews.type.equals("8")){
                    }
                }
            }
        });
        /*
         * 设置上拉加载或下拉刷新模式
         */
        child_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 添加 滑动到最后一条的监听器
		/*
		 * 需要添加足尾显示  listView.addFooterView();
		 * 此监听事件添加后不用判断listView停止滑动&&listView滑动到最后一条数据
		 */
        child_listview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the footer at the end of the list fetches the next older day.
                loadMore();
            }
        });
        //下拉获取最新，上拉加载更多
        child_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                child_listview.setTag("down");
                selectedDate = new CustomDate();
                // Pull-down reloads from today, and initDataSuccess then replaces the list.
                initData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                child_listview.setTag("up");
                loadMore();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.logI(TAG, "activity created");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Routes responses posted by VolleyUtils.getRequest(url, code, handler) by their what code:
     * 29472 replaces the list, 29462 adds a page, 29482 adds top items, and the section-id success
     * code starts the column request. GET_SECTIONID_ERROR and the three negative codes all take
     * one path that ends the refresh and redraws the list.
     */
    class ChildHeadlineFragmentHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_SECTIONID_SRCCESS:
                    // msg.obj must be non-null, and its string form is trimmed before parsing.
                    String sectionJson = msg.obj.toString().trim();
                    getSectionidSrccess(sectionJson);
                    break;

                case GET_SECTIONID_ERROR:
                case -29472:
                case -29462:
                case -29482:
                    svu.showListView(48576);
                    child_listview.onRefreshComplete();
                    childAdapter.notifyDataSetChanged();
                    break;
                case 29472:
                    initDataSuccess(msg.obj.toString().trim());
                    break;
                case 29462:
                    loadMoreSuccess(msg.obj.toString().trim());
                    break;
                case 29482:
                    initTopDataSuccess(msg.obj.toString().trim());
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause are reported under the same name, so
        // each visible period is paired.
        TrackAgent.onPageStart("MainActivity");
    }


    @Override
    public void onPause() {
        super.onPause();

        TrackAgent.onPageEnd("MainActivity");
    }


    /**
     * 获取sectionid成功
     *
     * @param sectionJson
     */
    private void getSectionidSrccess(String sectionJson) {
        LogUtils.logE(TAG, sectionJson);
        LogUtils.logE("VolleyUtils", sectionJson);
        /**更新栏目tag的数量，用于获取初始化需要的数据 */
        int recordId = JsonParserUtils.getInitColumnData(sectionJson, menuItemNews.sctionpath);
        // The one parsed value serves as both tagCount and recordId, and tagCount then sizes the
        // column URL.
        menuItemNews.tagCount = recordId;
        menuItemNews.recordId = recordId;
        String sectionUrl = UrlManager.getInitColumnUrl(menuItemNews.tagCount,//下拉列表的数量
                menuItemNews);
        /**
         * 更新各自的recordID,用于上拉刷新
         * 方法传入的是对象，所以在方法中对象值改变调用方法的地方同样改变
         */
        VolleyUtils.getRequest(sectionUrl, 29472, handler);
    }

    private void initDataSuccess(String s) {
        LogUtils.logE(TAG, "initDataSuccess s = " + s);
        is_loading = false;
        child_listview.onRefreshComplete();
        // Shows again the footer that initData hid, which sits at the end of the list for the
        // last-item listener.
        foot_view.setVisibility(View.VISIBLE);
        // clearOldDatas before changeDatas makes this a full replacement; loadMoreSuccess makes no
        // clearOldDatas call.
        childAdapter.clearOldDatas();
        List<TTNews> list = JsonParserUtils.getInitDatas(s);
        childAdapter.changeDatas(list);
        childAdapter.notifyDataSetChanged();
        LogUtils.logE(TAG, "childAdapter.getCount() = " + childAdapter.getCount());
        LogUtils.logE(TAG, "list.size = " + list.size());
        svu.showListView(48576);
    }

    private void loadMoreSuccess(String s) {
        LogUtils.logE(TAG, "loadMoreSuccess = " + s);
        is_loading = false;
        child_listview.onRefreshComplete();
        List<TTNews> list = JsonParserUtils.getInitDatas(s);
        childAdapter.changeDatas(list);
        childAdapter.notifyDataSetChanged();
        LogUtils.logE(TAG, "childAdapter.getCount() = " + childAdapter.getCount());
        LogUtils.logE(TAG, "list.size = " + list.size());
        svu.showListView(48576);
    }

    private void initTopDataSuccess(String s) {
        LogUtils.logE(TAG, s);
        child_listview.onRefreshComplete();
        List<TTNews> list = JsonParserUtils.getInitDatas(s);
        // A null or empty result adds nothing, but the list is still told to redraw.
        if (list!=null && list.size()>0){
            LogUtils.logE(TAG, "initTopDataSuccess list.size() = " + list.size());
            childAdapter.addTopData(list);
        }
        childAdapter.notifyDataSetChanged();
    }

}
