/*
 * Shows a news list with a header that holds an auto-rolling image pager, its position dots and a
 * horizontal strip. The list loads in two steps: initData fetches a JSON object of section
 * numbers, and initSectionIdSuccess reads the number stored under `value` into sectionId and
 * requests that page. loadMore then counts sectionId down to fetch older pages, while is_loading
 * keeps only one page request in flight. The header loads on its own request, started from init,
 * and stays hidden until initHeadDataSuccess has items to show.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.HeaderRecyclerAdapter;
import com.velvoto.titan.adapter.NewsListFragmentListViewAdapter;
import com.velvoto.titan.base.BaseFragment;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.RollViewPager;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;
import com.fenvilor.mylibrary.utils.DensityUtils;
import com.fenvilor.mylibrary.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TopTwelveQualifierFragment extends BaseFragment {

    private View layout_header_view_pager;
    private LinearLayout ll_top_news_viewpager;
    private LinearLayout dots_ll;
    private TextView news_title;

    private View layout_switcher;

    private HeaderRecyclerAdapter adapter_header_recycler;
    private RecyclerView recycler_view_header;
    /**
     * Holds the last parsed header items; it is passed to RollViewPager together with the lists
     * below.
     */
    private List<TTNews> headDataList;
    /**
     * Gets ten blank TTNews added on each initHeaderRecyclerData call and is not cleared in this
     * class, so it grows by ten with every header load.
     */
    private List<TTNews> list_header_recycler = new ArrayList<>();

    /**
     * titleList, urlImgList and contentList are parallel: index i in each comes from headDataList
     * item i.
     */
    private List<String> titleList = new ArrayList<>();
    private List<String> urlImgList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    private List<String> contentList = new ArrayList<>();

    /**
     * The page number currently shown for `value`. It starts at the number the server reports, and
     * loadMore lowers it one page at a time; 0 is the last page that can be requested.
     */
    private int sectionId;
    /**
     * Used both as the key read from the section-number JSON and as the path segment of every page
     * URL.
     */
    protected String value = "all";

    @Override
    protected void init(View root_view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.init(root_view, inflater, container, savedInstanceState);

        // Inflated against list_view so its layout params fit that parent, but not attached to it
        // here.
        header_view = inflater.inflate(R.layout.header_view_fragment_headline_new, list_view, false);

        layout_header_view_pager = header_view.findViewById(R.id.layout_header_view_pager);

        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Gives the pager a 2:1 box across the full screen width, e.g. 1080 px wide gives 1080 x
        // 540.
        int height = width / 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        layout_header_view_pager.setLayoutParams(lp);

        layout_switcher = header_view.findViewById(R.id.layout_switcher);

        // Both stay hidden until header data arrives; initHeadDataSuccess shows header_view only
        // when it has items.
        layout_switcher.setVisibility(View.GONE);
        header_view.setVisibility(View.GONE);

        ll_top_news_viewpager = (LinearLayout) header_view.findViewById(R.id.ll_top_news_viewpager);
        news_title = (TextView) header_view.findViewById(R.id.news_title);
        dots_ll = (LinearLayout) header_view.findViewById(R.id.dots_ll);

        recycler_view_header = (RecyclerView) header_view.findViewById(R.id.recycler_view_header);
        adapter_header_recycler = new HeaderRecyclerAdapter(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view_header.setLayoutManager(layoutManager);
        recycler_view_header.setAdapter(adapter_header_recycler);

        initHeadData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // On down and move the parent may intercept the gesture, and on up it may not. Returning
        // false leaves the event to the RecyclerView's own scrolling.
        recycler_view_header.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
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

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstInitData();
    }

    @Override
    protected void initData() {
        // Puts the footer back into its loading state for a fresh load; initDataSuccess makes it
        // visible again.
        if (footer_view != null) {
            footer_view.setVisibility(View.GONE);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        }

        // This first request only yields section numbers; the page itself is requested in
        // initSectionIdSuccess.
        String url = UrlManager.getSectionidurl();

        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                initSectionIdSuccess(result);
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    @Override
    protected void loadMore() {
        // is_loading blocks overlapping requests. It is cleared on success, on error, or when no
        // older page is left.
        if (!is_loading) {
            is_loading = true;
            // The decrement comes before the request. If the server reported 3, successive calls
            // fetch pages 2, 1 and 0, and the next call reaches -1 and shows the end-of-list text.
            sectionId--;
            if (sectionId < 0) {
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("没有更多新闻了~");
                is_loading = false;
            } else {
                // With value "all" and sectionId 2 this is getPurl() + "all/2.json".
                String url = UrlManager.getPurl() + value + "/" + sectionId + ".json";
                NetworkUtils.getInstance().get(url, new CustomCallback() {
                    @Override
                    public void success(Call call, String result) {
                        loadMoreSuccess(result);
                    }

                    @Override
                    public void error(Call call, IOException e) {
                        is_loading = false;
                    }
                });
            }
        }
    }

    private void initSectionIdSuccess(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            // optInt yields 0 when the key is missing or not numeric, so only page 0 is loaded and
            // the first loadMore ends the list.
            sectionId = obj.optInt(value);
            String url;
            url = UrlManager.getPurl() + value + "/" + sectionId + ".json";
            LogUtils.logE(TAG, "initinitSectionIdSuccess url = " + url);
            NetworkUtils.getInstance().get(url, new CustomCallback() {
                @Override
                public void success(Call call, String result) {
                    initDataSuccess(result);
                }

                @Override
                public void error(Call call, IOException e) {
                    is_loading = false;
                }
            });

        } catch (JSONException e) {
            // A parse failure is only printed; no page request follows.
            e.printStackTrace();
        }

    }

    /**
     * 加载数据成功之后执行
     *
     * @param result
     */
    @Override
    protected void initDataSuccess(String result) {
        // This ends a load or refresh cycle, so the lock and the swipe spinner are both released.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
        }
        List<TTNews> list;
        list = JsonParserUtils.getNewsListDatas(result);
        if (list != null && list.size() > 0) {
            // A reset replaces the list rather than adding to it, so a refresh starts again from
            // the newest page. Under ten items chains loadMore, and loadMoreSuccess repeats the
            // same check, so pages keep coming until ten items are shown or sectionId drops below
            // 0.
            adapter.resetDataList(list);
            if (adapter.getCount() < 10) {
                loadMore();
            }
        } else {
            // An empty or unparseable page also moves on to the next older page instead of leaving
            // the list blank.
            loadMore();
        }
        list_view.setSelection(0);
    }

    private void loadMoreSuccess(String result) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
        }
        List<TTNews> list;
        list = JsonParserUtils.getNewsListDatas(result);
        // An empty older page ends the chain here without requesting another page.
        if (list != null && list.size() > 0) {
            adapter.appendDataList(list);
            if (adapter.getCount() < 10) {
                loadMore();
            }
        }
    }

    @Override
    protected void onFirst() {

    }

    @Override
    protected void onOthorPosition() {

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
    protected CustomAdapter getMyAdapter() {
        // Builds the list adapter; it is reset in initDataSuccess and appended to in
        // loadMoreSuccess.
        return new NewsListFragmentListViewAdapter(activity);
    }

    /**
     * Returns null: this class builds its own URLs in initData and loadMore and parses with
     * JsonParserUtils.
     */
    @Override
    protected CustomUrlBean getInitUrl() {
        return null;
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return null;
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return null;
    }

    @Override
    protected int getRes() {
        return 0;
    }

    /**
     * 初始化HeadView
     */
    private void initHeadData() {
        // Hidden again on every reload, so stale header content is not shown while the request
        // runs.
        if (header_view != null) {
            header_view.setVisibility(View.GONE);
        }
        String url = UrlManager.getHandleUrl();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                initHeadDataSuccess(result);
            }

            @Override
            public void error(Call call, IOException e) {
                // On a network failure the header stays hidden and the strip is not filled.
                if (header_view != null) {
                    header_view.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initHeadDataSuccess(String result) {
        LogUtils.logE(TAG, "initHeadDataSuccess");
        // The parallel lists are cleared first, so an empty or failed parse leaves no old titles
        // or images behind.
        headDataList = JsonParserUtils.getHeaderListDatas(result);
        titleList.clear();
        urlImgList.clear();
        contentList.clear();
        if (headDataList != null && headDataList.size() > 0) {
            for (int i = 0; i < headDataList.size(); i++) {
                titleList.add(headDataList.get(i).shorttitle);
                urlImgList.add(headDataList.get(i).imgurl);
                contentList.add(headDataList.get(i).detailurl);
            }
            // Must run before the pager is built, because it fills viewList with the dot views
            // that RollViewPager receives.
            initDot();
            RollViewPager rollViewPager = new RollViewPager(activity, this, viewList, headDataList);
            rollViewPager.initTitleList(news_title, titleList);
            rollViewPager.initImgUrlList(urlImgList);
            rollViewPager.initContentList(contentList);
            rollViewPager.initAdapter();

            // Stops the previous pager's rolling before removing it. This relies on the
            // container's only child being a RollViewPager added below.
            if (ll_top_news_viewpager.getChildCount() > 0) {
                ((RollViewPager) ll_top_news_viewpager.getChildAt(0)).stopRoll();
            }
            ll_top_news_viewpager.removeAllViews();
            ll_top_news_viewpager.addView(rollViewPager);
            rollViewPager.startRoll();

            header_view.setVisibility(View.VISIBLE);

            // Returns false, so the pager still handles every touch itself.
            rollViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });

        } else {
            header_view.setVisibility(View.GONE);
        }
        // Runs whether or not header items were found.
        initHeaderRecyclerData();
    }

    //小点点
    private void initDot() {
        try {
            dots_ll.removeAllViews();
            viewList.clear();
            // Adds one dot per image; the first starts focused and the rest normal.
            for (int i = 0; i < urlImgList.size(); i++) {
                View view = new View(getActivity());
                if (i == 0) {
                    view.setBackgroundResource(R.mipmap.dot_focus);
                } else {
                    view.setBackgroundResource(R.mipmap.dot_normal);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DensityUtils.dip2px(6.0F), DensityUtils.dip2px(6.0F));
                view.setLayoutParams(layoutParams);
                // The size is 6 dp, but the margins are raw pixels. They still apply because they
                // change the same params object before addView.
                layoutParams.setMargins(5, 0, 5, 0);
                dots_ll.addView(view);
                viewList.add(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHeaderRecyclerData() {
        for (int i = 0; i < 10; i++) {
            list_header_recycler.add(new TTNews());
        }
        adapter_header_recycler.resetList(list_header_recycler);
        LogUtils.logE("HeaderRecyclerAdapter", "adapter.count = " + adapter_header_recycler.getItemCount());
    }

    @Override
    protected void onNotifyThisClass(EventMessage bean) {

    }

    @Override
    protected void noNetworkClick() {
        // Retrying repeats the section-number then page sequence; the header is not reloaded here.
        initData();
    }
}
