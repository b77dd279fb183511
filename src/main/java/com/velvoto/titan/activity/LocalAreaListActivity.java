/*
 * Shows a paged list of local sports news under an optional image banner, closing with a footer
 * image once nothing more loads. Loading starts by fetching a section id from a config URL. Each
 * page is read from a JSON file named by that id, and each further page lowers the id by one until
 * it would go below zero. The scroll listener, the page callbacks and the section lookup share
 * secation_id and the is_loading flag. The banner comes from a separate request and only reveals
 * the list header once it has items.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.transformer.TransitionEffect;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.BannersImgAdapter;
import com.velvoto.titan.adapter.LocalAreaListAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalAreaListActivity extends BaseNonPercentActivity {

    private LinearLayout header_view;
    private LMBanners banners;
    private View footer_view;
    private View footer_view_img;
    private ListView list_view;
    protected ProgressBar pb_loading;
    protected TextView tv_loading;
    private View iv_line;
    private TextView tv_top_logo;

    private View layout_top_left;

    private View layout_switcher;//头部的布局

    private CustomAdapter adapter;
    /**
     * True from loading() or loadMore() until a page response is parsed. While set, further
     * loadMore() calls do nothing. The error callbacks clear it, so paging can go on after a failed
     * request.
     */
    private boolean is_loading = false;
    /**
     * Used twice: as the key read from the section-id response and as the path segment in
     * getUrl().
     */
    private static final String SECATION_PATH = "local_sports";
    private static final String text_loading = "加载更多...";
    private static final String text_no_more = "已显示全部";

    /**
     * Id of the page loaded last; loadMore() moves it down by one per page, and a failed load-more
     * request moves it back up.
     */
    private int secation_id = 0;

    private List<TTNews> headDataList;
    /**
     * titleList, urlImgList and contentList are filled in parallel, one entry per banner item at
     * the same index, and rebuilt from empty on each banner response.
     */
    private List<String> titleList = new ArrayList<>();
    private List<String> urlImgList = new ArrayList<>();
    private List<String> contentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_area_list);
        try {
            // A failure here is only printed, so the set-up steps below still run.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init() must run first because it inflates the header, footers and banner view that the
        // following steps attach to or fill; initSecationId() calls loading(), which needs the
        // footer's progress bar and text.
        init();
        initAdapterView();
        setListener();
        initHeadData();
        initSecationId();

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
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    private void init() {
        tv_top_logo.setText("地方体育");
        iv_line.setVisibility(View.GONE);
        // Inflated against list_view without attaching, so its layout params suit the ListView it
        // is later added to as a header.
        header_view = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_headline_new, list_view, false);
        header_view.findViewById(R.id.layout_search).setVisibility(View.GONE);
        header_view.findViewById(R.id.layout_switch).setVisibility(View.GONE);
        banners = (LMBanners) header_view.findViewById(R.id.banners);
        // Gives the banner a 2:1 box, for example 1080 px wide by 540 px high.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = width / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        banners.setLayoutParams(params);
        layout_switcher = header_view.findViewById(R.id.layout_switcher);
        // Kept hidden until initHeadDataSuccess() has banner items to show.
        header_view.setVisibility(View.GONE);
        layout_switcher.setVisibility(View.GONE);
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        tv_loading.setText(text_loading);

        // End-of-list image; only noMore() makes it visible.
        footer_view_img = getLayoutInflater().inflate(R.layout.footer_view_activity_local_area_list, list_view, false);
        footer_view_img.setVisibility(View.GONE);
    }

    private void initAdapterView() {
        // Header and footer are added before setAdapter, which older ListView versions require.
        list_view.addHeaderView(header_view);

        list_view.addFooterView(footer_view_img);
        adapter = new LocalAreaListAdapter(this);
        list_view.setDivider(null);
        list_view.setAdapter(adapter);
    }

    private void setListener() {
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set on every scroll and read once scrolling stops, so a page loads only when the
            // list comes to rest near the bottom.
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
                // True when the last or next-to-last row is on screen; header and footer count as
                // rows. Example: total 12, first 5, visible 6 gives 11 >= 11.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
            }
        });
    }

    private void initSecationId() {
        String sectionidurl = UrlManager.getSectionidurl();
        // Marks loading before the request so a scroll to the bottom cannot start loadMore() with
        // the id still 0.
        loading();
        NetworkUtils.getInstance().get(sectionidurl, new CustomCallback() {
            @Override
            public void error(Call call, IOException e) {
                is_loading = false;
                noMore();
            }

            @Override
            public void success(Call call, String response) {
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (object == null) {
                    return;
                }
                // optInt yields 0 when the key is missing, which leaves only page 0 to load.
                secation_id = object.optInt(SECATION_PATH);
                initData(false);
            }
        });
    }

    private String getUrl() {
        // Example: with secation_id 7 this is the base URL followed by "local_sports/7.json".
        return UrlManager.getPurl() + SECATION_PATH + "/" + secation_id + ".json";
    }

    private void initData(final boolean load_more) {
        NetworkUtils.getInstance().get(getUrl(), new CustomCallback() {
            @Override
            public void error(Call call, IOException e) {
                if (load_more) {
                    // Undoes the decrement from loadMore(), so the next scroll retries the same
                    // page.
                    secation_id++;
                }
                is_loading = false;
            }

            @Override
            public void success(Call call, String response) {
                initDataSuccess(response, load_more);
            }
        });
    }

    private void loadMore() {
        if (is_loading) {
            return;
        }
        is_loading = true;
        // Pages are walked downward. Example: from id 3 the calls fetch 2, 1, 0, and the next call
        // reaches -1 and shows the end footer.
        secation_id--;
        if (secation_id < 0) {
            noMore();
            return;
        }
        initData(true);
    }

    private void initDataSuccess(String response, boolean load_more) {
        is_loading = false;
        List<TTNews> list = JsonParserUtils.parseLocalAreaList(response);
        if (list != null && list.size() > 0) {
            // The first page replaces the adapter contents; later pages are added after them.
            if (!load_more) {
                adapter.resetDataList(list);
            } else {
                adapter.appendDataList(list);
            }
            // Keeps fetching older pages until at least 10 rows are shown or the ids run out.
            // Example: 4 rows from id 5 lead to id 4, and so on.
            if (adapter.getCount() < 10) {
                loadMore();
            }
        } else {
            // A null or empty page ends paging with the end footer.
            noMore();
        }
    }

    private void initHeadData() {
        if (header_view != null) {
            header_view.setVisibility(View.GONE);
        }
        String headUrl = UrlManager.get_handle_local_sports();
        // With no banner URL the header stays hidden and no request is made.
        if (headUrl == null || "".equals(headUrl)) {
            banners.setVisibility(View.GONE);
            return;
        }
        NetworkUtils.getInstance().get(headUrl, new CustomCallback() {
            @Override
            public void error(Call call, IOException e) {
                if (banners != null) {
                    banners.setVisibility(View.GONE);
                }
            }

            @Override
            public void success(Call call, String response) {
                initHeadDataSuccess(response);
            }
        });
    }

    private void initHeadDataSuccess(String response) {
        headDataList = JsonParserUtils.parserNewsHandleDatas(response);
        titleList.clear();
        urlImgList.clear();
        contentList.clear();
        if (headDataList != null && headDataList.size() > 0) {
            for (int i = 0; i < headDataList.size(); i++) {
                // Items of type "10" show their full title on the banner; all others show the
                // short title.
                if ("10".equals(headDataList.get(i).type)) {
                    titleList.add(headDataList.get(i).title);
                } else {
                    titleList.add(headDataList.get(i).shorttitle);
                }
                urlImgList.add(headDataList.get(i).imgurl);
                // A non-empty detail URL is preferred over the plain URL as the target opened for
                // that banner.
                if (headDataList.get(i).detailurl != null && !"".equals(headDataList.get(i).detailurl)) {
                    contentList.add(headDataList.get(i).detailurl);
                } else {
                    contentList.add(headDataList.get(i).url);
                }
            }
            banners.setAdapter(new BannersImgAdapter(this, headDataList, contentList, BannersImgAdapter.FROM_NEWS_AREA), urlImgList, titleList, null);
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
            // The header becomes visible only here, after a non-empty banner list is bound.
            header_view.setVisibility(View.VISIBLE);
        } else {
            banners.setVisibility(View.GONE);
        }
    }


    private void loading() {
        // Sets the same busy flag that loadMore() checks.
        is_loading = true;
        tv_loading.setText(text_loading);
        pb_loading.setVisibility(View.VISIBLE);
        footer_view_img.setVisibility(View.GONE);
    }

    private void noMore() {
        // Hides the text footer and shows the end image; loading() hides that image again.
        tv_loading.setText(text_no_more);
        pb_loading.setVisibility(View.GONE);
        footer_view_img.setVisibility(View.VISIBLE);
        footer_view.setVisibility(View.GONE);
    }
}
