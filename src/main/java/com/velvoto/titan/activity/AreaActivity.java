/*
 * Shows a news list filtered by a keyword from the launch intent. The list has a header with an
 * optional banner carousel and an optional horizontal column strip, and a footer that shows the
 * load-more state. intent() packs seven string extras, and onCreate reads them back in initAttr,
 * builds the views in init, starts the list, banner and column loads, and wires the listeners.
 * Paging works in two ways: initData resets page to 0 and replaces the list, while loadMore, run
 * when scrolling stops near the bottom, raises page and appends. A response of fewer than 10 items
 * switches the footer to its no-more text. Pull-to-refresh is allowed only while the list sits
 * exactly at its top.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.transformer.TransitionEffect;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.BannersImgAdapter;
import com.velvoto.titan.adapter.HeaderRecyclerAdapter;
import com.velvoto.titan.adapter.NewsListFragmentListViewAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AreaActivity extends BaseNonPercentActivity {
    /**
     * List header row holding the banner, the switcher and the column strip; it stays GONE until
     * banner data arrives.
     */
    protected View header_view;
    /**
     * List footer row whose spinner and text show whether more pages are expected.
     */
    protected View footer_view;
    protected ProgressBar pb_loading;
    protected TextView tv_loading;
    /**
     * Footer text shown once a page comes back with fewer than 10 items, or with none.
     */
    private String text_no_more = "以显示全部";
    private String text_loading = "加载更多...";
    private View layout_header;
    private ImageButton iv_top_left;
    private ListView list_view;
    private SwipeRefreshLayout layout_swipe_refresh;
    private LMBanners banners;
    private View layout_switcher;
    private TextView tv_top_logo;
    private View layout_top_left;
    protected ImageView iv_screen;

    private HeaderRecyclerAdapter adapter_header_recycler;
    private List<TTNews> list_header_recycler = new ArrayList<>();
    /**
     * Banner items from the last head response; titleList, urlImgList and contentList are filled
     * in step with it, one entry per index.
     */
    private List<TTNews> headDataList;
    protected boolean is_loading = false;//是否正在加载更多
    /**
     * Zero-based page index that getUrl appends to the URL path.
     */
    protected int page = 0;
    protected CustomAdapter adapter;
    private List<String> titleList = new ArrayList<>();
    private List<String> urlImgList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    private List<String> contentList = new ArrayList<>();
    private String imgurl;
    /**
     * URL for banner data; when null or empty, the banner and the whole header stay hidden.
     */
    private String handle;
    private String keyword;
    private String shorttitle;
    private String id;
    private String title;
    /**
     * JSON text parsed locally into the header column items; when null or empty, the strip is
     * hidden.
     */
    private String columns;
    private RecyclerView recycler_view_header;

    /**
     * Every argument travels as a string extra under its own name, and initAttr reads each one
     * back by the same key; a key missing from the intent comes back as null.
     */
    public static void intent(EventActivity activity, String id, String imgurl, String title, String handle, String keyword, String shorttitle, String columns) {
        Intent intent = new Intent(activity, AreaActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("imgurl", imgurl);
        intent.putExtra("title", title);
        intent.putExtra("handle", handle);
        intent.putExtra("keyword", keyword);
        intent.putExtra("shorttitle", shorttitle);
        intent.putExtra("columns", columns);
        activity.startActivity(intent);
    }

    private void initAttr() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        imgurl = intent.getStringExtra("imgurl");
        title = intent.getStringExtra("title");
        handle = intent.getStringExtra("handle");
        keyword = intent.getStringExtra("keyword");
        shorttitle = intent.getStringExtra("shorttitle");
        columns = intent.getStringExtra("columns");
    }

    /**
     * initAttr must run before init, which shows shorttitle, and before initData, whose URL uses
     * keyword. Any exception from view binding is only printed. initData itself already calls
     * initHeadData and initHeaderRecyclerData, so both run twice on creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_twelve_qualifier);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initAttr();
        init();
        initData();
        initHeadData();
        initHeaderRecyclerData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // Posts a refresh of the list adapter 300 ms after the pause, on the Handler of the thread
        // that runs onPause.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 300);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }


    private void init() {
        // Styles the title bar: red background, white back icon and the shorttitle text in white.
        layout_header.setBackgroundColor(getResources().getColor(R.color.ttplus_red));
        iv_top_left.setBackgroundResource(R.mipmap.back_white);
        tv_top_logo.setText(shorttitle);
        tv_top_logo.setTextColor(getResources().getColor(R.color.white));
        // Inflated against list_view without attaching, so its layout params come from the list
        // but the row is added later through addHeaderView.
        header_view = getLayoutInflater().inflate(R.layout.activity_headline_new, list_view, false);
        banners = (LMBanners) header_view.findViewById(R.id.banners);
        // The banner is half as tall as the screen is wide, using integer division; for example, a
        // 1080 px wide display gives a 1080 x 540 banner.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = width / 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        banners.setLayoutParams(layoutParams);
        layout_switcher = header_view.findViewById(R.id.layout_switcher);

        footer_view = getLayoutInflater().inflate(R.layout.footer_view, list_view, false);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        // Header, footer and switcher start hidden. The header becomes visible only in
        // initHeadDataSuccess, and the footer after the first list response; this class never
        // shows the switcher.
        footer_view.setVisibility(View.GONE);
        header_view.setVisibility(View.GONE);
        layout_switcher.setVisibility(View.GONE);
        // The header and footer are added before setAdapter; the footer row is the extra row
        // accounted for in onScroll.
        list_view.addHeaderView(header_view);
        list_view.addFooterView(footer_view);
        // The adapter comes from the overridable getMyAdapter, so a subclass can change the row
        // type without touching init.
        adapter = getMyAdapter();
        list_view.setAdapter(adapter);

        // The column strip sits inside header_view, so it is only visible while the header is; it
        // scrolls horizontally.
        recycler_view_header = (RecyclerView) header_view.findViewById(R.id.recycler_view_header);
        adapter_header_recycler = new HeaderRecyclerAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler_view_header.setLayoutManager(linearLayoutManager);
        recycler_view_header.setAdapter(adapter_header_recycler);
    }

    protected void setListener() {
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set on every onScroll and read when scrolling stops, so loadMore fires only once the
            // user lets go near the end.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (mLastItemVisible) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only looked at when firstVisibleItem is 0; in that case child index 0 and
                // position 0 are the same row.
                View firstView = list_view.getChildAt(firstVisibleItem);
                // totalItemCount includes the header and footer rows. For example, header + 10
                // items + footer = 12; with first 5 and 7 visible, 12 >= 11 is true, so the row
                // just before the footer counts as last.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Refresh is enabled only when the first row is fully at the top, so a downward
                // pull in mid-list scrolls instead of refreshing.
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                    onFirst();
                } else {
                    layout_swipe_refresh.setEnabled(false);
                    onOthorPosition();
                }
            }
        });

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts the header row, so adapter index 0 is the first news row.
                int i = position - 1;
                if (view != footer_view && adapter.getCount() > 0) {
                    TTNews item = (TTNews) adapter.getItem(i);
                    // Dispatch by type: "2" opens the detail page with detailurl, "5" opens the
                    // video screen, "8" opens the browser-style screen with url, and "10" opens
                    // the live screen. Types 2, 5 and 10 record the id as read; type 8 and any
                    // other type do not.
                    if (item != null && item.type != null) {
                        //头条WebLink
                        if (item.type.equals("2")) {
                            saveReadNewsId(item.id);
                            startActivity(NewsDetailActivity.class, "detailurl", item.detailurl);
                        } else if (item.type.equals("3") || item.type.equals("4")) {
                            // 类型3、4点击不处理
                        } else if (item.type.equals("5")) {
                            saveReadNewsId(item.id);
                            VideoDetailActivity.toVideoDetailActivity(AreaActivity.this, item.id, item.detailurl, item.videourl, item.superVideourl, item.standardVideourl, item.title, item.summary, item.thumbnail, item.authorName, item.authorHeadImage, item.autohrDescription, item.authorId, item.authorSubscribe, item.authorAuthentication);
                        } else if (item.type.equals("8")) {
                            TTVedioActivity.toTTVedioActivity(AreaActivity.this, null, item.url, item.title, item.summary);
                        } else if (item.type.equals("10")) {
                            saveReadNewsId(item.id);
                            // The XMPP connection is opened and logged in before the live screen
                            // starts.
                            XmppConnection.getInstance().openConnectionAndLogin();
                            startActivity(NewsLiveActivity.class, "ttNews", item);
                        }
                    }
                }
            }
        });
        // A pull reloads page 0 and also fetches the banner and the column strip again.
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        // DOWN and MOVE let the parent list intercept the gesture, and UP stops it. Returning
        // false leaves each event to the RecyclerView's own handling.
        recycler_view_header.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_DOWN:
                        recycler_view_header.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        recycler_view_header.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Builds base + page + "?keywords=" + the UTF-8-encoded keyword; for example, page 2 and
     * keyword "a b" give base + "2?keywords=a+b". Every Java platform must support UTF-8, so the
     * null branch does not run in practice.
     */
    private String getUrl() {
        try {
            return UrlManager.get_cache_news_findby() + page + "?keywords=" + URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clears any earlier no-more state by resetting the spinner and text, and hides the footer
     * until the response arrives. page is set to 0 before getUrl runs. A failed request changes
     * nothing here.
     */
    protected void initData() {
        if (footer_view != null) {
            footer_view.setVisibility(View.GONE);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText(text_loading);
        }
        page = 0;
        NetworkUtils.getInstance().get(getUrl(), new CustomCallback() {
            @Override
            public void error(Call call, final IOException e) {

            }

            @Override
            public void success(Call call, String response) {
                initDataSuccess(response);
            }
        });
        initHeadData();
        initHeaderRecyclerData();
    }

    /**
     * is_loading lets only one load-more request run at a time. The page counter is raised before
     * the request and rolled back on error, so a failed page is asked for again next time.
     */
    protected void loadMore() {
        if (is_loading) {//正在加载更多
            return;
        }
        is_loading = true;
        page++;
        // getUrl is called after page++, so this request is for the next page.
        NetworkUtils.getInstance().get(getUrl(), new CustomCallback() {
            @Override
            public void success(Call call, final String response) {
                loadMoreSuccess(response);
            }

            @Override
            public void error(Call call, final IOException e) {
                page--;
                is_loading = false;
            }
        });
    }

    /**
     * Replaces the whole list and scrolls back to the top. Ten items is the full-page size: for
     * example, 7 items fill the list and switch the footer to no-more. With no items, the old rows
     * stay but the footer still shows no-more.
     */
    protected void initDataSuccess(String response) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
        }
        List<TTNews> data = JsonParserUtils.parseLocalAreaNewsList(response);
        if (data != null && data.size() > 0) {
            adapter.resetDataList(data);
            if (data.size() < 10) {//没有更多数据
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText(text_no_more);
            }
        } else {//没有更多数据
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText(text_no_more);
        }
        list_view.setSelection(0);
    }

    /**
     * Appends without scrolling and uses the same 10-item rule as initDataSuccess. An empty page
     * leaves page raised and only switches the footer to no-more.
     */
    private void loadMoreSuccess(String response) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
        }
        List<TTNews> data = JsonParserUtils.parseLocalAreaNewsList(response);
        if (data != null && data.size() > 0) {
            adapter.appendDataList(data);
            if (data.size() < 10) {//没有更多数据
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText(text_no_more);
            }
        } else {//没有更多数据
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText(text_no_more);
        }
    }

    /**
     * Called once from init; a subclass can return another CustomAdapter for a different row type.
     */
    protected CustomAdapter getMyAdapter() {
        return new NewsListFragmentListViewAdapter(this);
    }


    /**
     * Hides the header before every fetch. With no handle it returns early, so the header, and the
     * column strip inside it, stays hidden; a failed request hides only the banner, and the header
     * also stays hidden.
     */
    private void initHeadData() {
        if (header_view != null) {
            header_view.setVisibility(View.GONE);
        }
        if (handle == null || "".equals(handle)) {
            banners.setVisibility(View.GONE);
            return;
        }
        NetworkUtils.getInstance().get(handle, new CustomCallback() {
            @Override
            public void success(Call call, final String response) {
                initHeadDataSuccess(response);
            }

            @Override
            public void error(Call call, final IOException e) {
                if (banners != null) banners.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The three lists are cleared first, so a refresh does not duplicate them. Type "10" items use
     * their full title as the caption; all others use shorttitle. The header becomes visible only
     * when at least one item came back; after that, the column strip is loaded again.
     */
    private void initHeadDataSuccess(String response) {
        headDataList = JsonParserUtils.getNewsListDatas(response);
        titleList.clear();
        urlImgList.clear();
        contentList.clear();
        if (headDataList != null && headDataList.size() > 0) {
            for (int i = 0; i < headDataList.size(); i++) {
                if ("10".equals(headDataList.get(i).type)) {
                    titleList.add(headDataList.get(i).title);
                } else
                    titleList.add(headDataList.get(i).shorttitle);
                urlImgList.add(headDataList.get(i).imgurl);
                contentList.add(headDataList.get(i).detailurl);
            }
            final BannersImgAdapter bannersImgAdapter = new BannersImgAdapter(AreaActivity.this, headDataList, contentList, BannersImgAdapter.FROM_NEWS_AREA);
            banners.setAdapter(bannersImgAdapter, urlImgList, titleList, layout_swipe_refresh);
            banners.setAutoPlay(true);
            banners.setVertical(false);
            banners.setScrollDurtion(222);
            banners.setCanLoop(true);
            banners.setSelectIndicatorRes(R.mipmap.dot_focus);
            banners.setUnSelectUnIndicatorRes(R.mipmap.dot_normal);
            banners.setIndicatorWidth(5);
            banners.setHoriZontalTransitionEffect(TransitionEffect.Default);
            banners.setDurtion(5000);
            banners.showIndicatorLayout();
            header_view.setVisibility(View.VISIBLE);
        } else
            banners.setVisibility(View.GONE);
        initHeaderRecyclerData();
    }


    /**
     * 初始化HeaderRecyclerAdapter数据
     */
    private void initHeaderRecyclerData() {
        if (columns == null || "".equals(columns)) {
            recycler_view_header.setVisibility(View.GONE);
            return;
        }
        final List<TTNews> list = JsonParserUtils.parserColumns(columns);
        adapter_header_recycler.resetList(list);
        adapter_header_recycler.setOnItemClickLitener(new HeaderRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                TTNews tTNews = list.get(position);
                TTVedioActivity.toTTVedioActivity(AreaActivity.this, tTNews.name, tTNews.link, true);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    /**
     * Hook run on every scroll callback while the list is at its top; it does nothing in this
     * class.
     */
    protected void onFirst() {

    }

    /**
     * Hook run on every scroll callback away from the top; it does nothing in this class.
     */
    protected void onOthorPosition() {

    }

}
