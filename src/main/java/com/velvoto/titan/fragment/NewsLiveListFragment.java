/*
 * Shows a live-event list whose header holds an image banner and a rotating line of upcoming-event
 * titles, with a paged list below. initData checks the network, then initHeadData fetches the
 * banner items. Success and failure of that request both go on to initLivelistData, which loads
 * page 0 into the adapter. loadMore then appends later pages, chaining itself while the adapter
 * holds fewer than 10 rows. The upcoming-title request runs once from init and drives the nested
 * Handler, which swaps the switcher text every 5 seconds. isRequestSuccess records failures so
 * that becoming visible again reloads.
 */
package com.velvoto.titan.fragment;

import com.velvoto.titan.bean.CustomUrlBean;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.transformer.TransitionEffect;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.LivePreviewActivity;
import com.velvoto.titan.adapter.BannersImgAdapter;
import com.velvoto.titan.adapter.NewsLiveListFragmentAdapter;
import com.velvoto.titan.base.BaseFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 新闻直播列表fragment
 */
public class NewsLiveListFragment extends BaseFragment {
    /**
     * Message code for the nested Handler; each NEXT advances the switcher one title and schedules
     * the next.
     */
    private static final int NEXT = 0;
    private LMBanners banners;
    private List<TTNews> headDataList;
    private List<String> titleList = new ArrayList<>();
    private List<String> urlImgList = new ArrayList<>();
    private List<String> contentList = new ArrayList<>();
    /**
     * Page index appended to the list URL. initLivelistData resets it to 0 and loadMore increments
     * it before each request, so the first loadMore asks for page 1.
     */
    private int sectionId=0;
    protected String value = "all";
    private RelativeLayout layout_switcher;
    private TextSwitcher text_switcher;
    /**
     * Titles from the upcoming-event response. count indexes the one currently shown and wraps
     * back to 0 after the last.
     */
    private String[] auto;
    private int count = 0;
    private List<TTNews> previewDatas;
    private TextView tv_games_time;
    /**
     * Handler here is the private nested class declared below, so its messages go to its
     * handleMessage.
     */
    private Handler handler = new Handler();
    private View top_line, second_line;
    /**
     * Cleared when the head request fails, the first list page fails, or page 0 comes back empty;
     * onVisibleToUser retries initData while it is false.
     */
    private boolean isRequestSuccess = true;

    @Override
    protected int getRes() {
        return 0;
    }

    @Override
    protected void init(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.init(rootView, inflater, container, savedInstanceState);
        // Inflated with list_view as the parent for layout params but not attached. It stays
        // hidden until a request has content to show.
        header_view = inflater.inflate(R.layout.super_live_fragment,list_view,false);
        banners = (LMBanners) header_view.findViewById(R.id.banners);
        // The banner height is half the display width, e.g. a 1080 px wide screen gives a 1080 x
        // 540 banner.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(width,width / 2);
        banners.setLayoutParams(params);
        banners.setVisibility(View.GONE);
        header_view.setVisibility(View.GONE);

        layout_switcher = (RelativeLayout) header_view.findViewById(R.id.layout_switcher);
        tv_games_time = (TextView) header_view.findViewById(R.id.tv_games_time);
        text_switcher = (TextSwitcher) header_view.findViewById(R.id.text_switcher);
        top_line = header_view.findViewById(R.id.top_line);
        second_line = header_view.findViewById(R.id.second_line);
        // Supplies the TextViews the switcher alternates between: one line, 16 sp, ellipsized at
        // the end.
        text_switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(activity);
                tv.setTextSize(16);
                tv.setPadding(0,5,5,0);
                tv.setTextColor(getResources().getColor(R.color.color_333333));
                tv.setLines(1);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                return tv;
            }
        });

        text_switcher.setInAnimation(activity, R.anim.text_switcher_in);
        text_switcher.setOutAnimation(activity, R.anim.text_switcher_out);

        layout_switcher.setVisibility(View.GONE);
        // Runs only here, so a pull-to-refresh reloads the banner and the list but not the
        // upcoming titles.
        initAutoTextViewData();
    }

    @Override
    protected void initData() {
        // Offline: stops the refresh spinner and clears is_loading so a later refresh or loadMore
        // is not blocked. The toast shows only when the page is visible.
        if (!NetworkUtils.isNetworkConnected()){
            if (isVisibleToUser()){
                NetworkUtils.noNetworkToast();
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        initHeadData();
    }

    private void initHeadData() {
        // Reset optimistically; the callbacks clear it again on failure.
        isRequestSuccess = true;
        if (header_view != null){
            header_view.setVisibility(View.GONE);
        }
        String url_head = UrlManager.get_handle_live();
        NetworkUtils.getInstance().get(url_head,new CustomCallback(){
            @Override
            public void success(Call call, final String response) {
                initHeadDataSuccess(response);
                // The list load is chained after the head request in both callbacks, so the list
                // is fetched only once the banner attempt has finished.
                initLivelistData();
            }
            @Override
            public void error(Call call, IOException e) {
                // On failure the banner and top line are hidden but the header is shown, leaving
                // room for the switcher row.
                top_line.setVisibility(View.GONE);
                banners.setVisibility(View.GONE);
                header_view.setVisibility(View.VISIBLE);
                initLivelistData();
                isRequestSuccess = false;
            }
        });
    }
    private void initHeadDataSuccess(String response){
        LogUtils.logE(TAG, "initHeadDataSuccess");
        // titleList, urlImgList and contentList stay index-aligned with headDataList. They are
        // cleared first so that a refresh replaces the old items instead of adding to them.
        headDataList = JsonParserUtils.getNewsLiveListDatas(response);
        titleList.clear();
        urlImgList.clear();
        contentList.clear();
        if(headDataList != null && headDataList.size() > 0){
            for (int i = 0; i < headDataList.size(); i++) {
                titleList.add(headDataList.get(i).title);
                urlImgList.add(headDataList.get(i).imgurl);
                contentList.add(headDataList.get(i).detailurl);
            }
            // The adapter receives the detail URLs, and the banner receives image URLs, titles and
            // the swipe-refresh layout.
            banners.setAdapter(new BannersImgAdapter(activity, headDataList,contentList,BannersImgAdapter.FROM_NEWS_LIVE),urlImgList,titleList,layout_swipe_refresh);
            banners.setAutoPlay(true);
            banners.setVertical(false);
            banners.setScrollDurtion(222);
            banners.setCanLoop(true);
            banners.setSelectIndicatorRes(R.mipmap.dot_focus);
            banners.setUnSelectUnIndicatorRes(R.mipmap.dot_normal);
            banners.setIndicatorWidth(5);
            banners.setHoriZontalTransitionEffect(TransitionEffect.Default);
            // Autoplay advances every 5000 ms; each slide animates over the 222 set above.
            banners.setDurtion(5000);
            banners.showIndicatorLayout();
            banners.setVisibility(View.VISIBLE);
            header_view.setVisibility(View.VISIBLE);
        }else{
            banners.setVisibility(View.GONE);
            // With no banner items the header was already hidden by initHeadData, and it is shown
            // again only if the switcher row is visible.
            if (layout_switcher.getVisibility() == View.VISIBLE)
                header_view.setVisibility(View.VISIBLE);
        }
    }
    //即将开始的比赛
    private void initAutoTextViewData(){
        if (previewDatas == null)
            previewDatas = new ArrayList<>();
        previewDatas.clear();
        String url = UrlManager.get_cache_events_findwilltitle();
        NetworkUtils.getInstance().get(url,new CustomCallback(){
            @Override
            public void success(Call call, String response) {
                previewDatas = JsonParserUtils.getLivePreviewDatas(response);
                if (previewDatas != null && previewDatas.size() > 0){
                    // The label is the item count plus a suffix, e.g. 3 items give "3场".
                    tv_games_time.setText(previewDatas.size() + "场");
                    auto = new String[previewDatas.size()];
                    for (int i = 0; i < previewDatas.size(); i++) {
                        auto[i] = previewDatas.get(i).title;
                    }
                    // count is not reset here, so the first title shown is auto[count]. The first
                    // swap follows 5 s later.
                    text_switcher.setCurrentText(auto[count]);
                    handler.sendEmptyMessageDelayed(NEXT,5000);
                    layout_switcher.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.startActivity(LivePreviewActivity.class);
                        }
                    });
                    header_view.setVisibility(View.VISIBLE);
                    layout_switcher.setVisibility(View.VISIBLE);
                }else{
                    // With no upcoming items the switcher row and its divider stay hidden; header
                    // visibility is left to the banner request.
                    layout_switcher.setVisibility(View.GONE);
                    second_line.setVisibility(View.GONE);
                }
            }
            @Override
            public void error(Call call, IOException e) {}
        });
    }
    private class Handler extends android.os.Handler {
        @Override
        public void handleMessage(android.os.Message message) {
            switch (message.what) {
                case NEXT:
                    // Wraps at the end of auto: with 3 titles, count runs 0, 1, 2, 0.
                    if (count >= auto.length-1) {
                        count = 0;
                    } else {
                        count++;
                    }
                    String start = auto[count];
                    text_switcher.setText(start);
                    // Drops any other pending NEXT first, so only one swap is queued and the pace
                    // stays at one title per 5 s.
                    handler.removeMessages(NEXT);
                    handler.sendEmptyMessageDelayed(NEXT,5000);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new NewsLiveListFragmentAdapter(activity,this);
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        firstInitData();
        return true;
    }

    @Override
    protected void onVisibleToUser() {
        // Reloads only after an earlier failure; a successful load is not refetched on each
        // visibility change.
        if (!isRequestSuccess){
            initData();
        }
    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected List<TTNews> parserResult(String result) {
        // Returns null; responses are parsed in initDataSuccess and loadMoreSuccess through
        // JsonParserUtils.
        return null;
    }

    @Override
    protected void onOthorPosition() {

    }


    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    protected CustomUrlBean getInitUrl() {
        return null;
    }
    /**
     * 获取上拉加载更多 地址url
     */
    @Override
    protected CustomUrlBean getLoadMoreUrl() {
        return null;
    }

    @Override
    protected void loadMore() {
        // is_loading prevents overlapping page requests; it is cleared in each completion path.
        if (is_loading)
            return;
        is_loading = true;
        if (!NetworkUtils.isNetworkConnected()){
            NetworkUtils.noNetworkToast();
            // After 10 ms the list scrolls up by the footer's height, pushing the loading footer
            // back out of view.
            if (footer_view != null){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list_view.scrollBy(0, -footer_view.getHeight());
                    }
                }, 10);
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        // Incremented before the request, so consecutive calls fetch consecutive pages.
        sectionId++;
        String url = UrlManager.get_cache_event_findall()+sectionId;
        NetworkUtils.getInstance().get(url,new CustomCallback(){
            @Override
            public void success(Call call, String response) {
                loadMoreSuccess(response);
            }
            @Override
            public void error(Call call, IOException e) {
                is_loading = false;
                // A failed page calls noMore and shows the no-network toast with false, then hides
                // the footer by scrolling.
                noMore();
                showNoNetworkToast(false);
                if (footer_view != null){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            list_view.scrollBy(0, -footer_view.getHeight());
                        }
                    }, 10);
                }
            }
        });
    }
    private void loadMoreSuccess(String result){
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null)
            footer_view.setVisibility(View.VISIBLE);
        List<TTNews> list = JsonParserUtils.getNewsLiveListDatas(result);
        // New rows are appended. If the adapter still holds fewer than 10, the next page is
        // requested, e.g. 4 rows then 3 more gives 7, so another page loads.
        if ( list != null&& list.size() > 0){
            adapter.appendDataList(list);
            //防止当前页数据过少，继续加载下一页数据
            if (adapter.getCount() < 10)
                loadMore();
        } else {
            // An empty page hides the spinner and shows "已显示全部" in the footer.
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
            is_loading = false;
        }
    }
    private void initLivelistData(){
        // Restarts paging at 0 and restores the footer's spinner and "加载更多..." text left over from
        // a previous end-of-list state.
        sectionId=0;
        if (footer_view != null){
            footer_view.setVisibility(View.GONE);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        }
        String url = UrlManager.get_cache_event_findall()+sectionId;
        NetworkUtils.getInstance().get(url,new CustomCallback(){
            @Override
            public void success(Call call, String response) {
                initDataSuccess(response);
            }
            @Override
            public void error(Call call, IOException e) {
                noMore();
                // Marks failure so that the next visibility change retries the whole load.
                isRequestSuccess = false;
                if (isVisibleToUser()){
                    showNoNetworkToast(true);
                }
            }
        });
    }
    @Override
    protected void initDataSuccess(String result){
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null)
            footer_view.setVisibility(View.VISIBLE);
        List<TTNews> list = JsonParserUtils.getNewsLiveListDatas(result);
        if ( list != null&& list.size() > 0){
            // Replaces the adapter contents; loadMore later appends to them.
            adapter.resetDataList(list);
            //防止当前页数据过少，继续加载下一页数据
            if (adapter.getCount() < 10)
                loadMore();
        } else {
            // An empty first page still tries page 1 and marks the load as failed for a later
            // retry.
            loadMore();
            isRequestSuccess = false;
        }
        // Scrolls back to the top after each reload.
        list_view.setSelection(0);
    }
    @Override
    protected void onFirst() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner timer runs only between onResume and onPause. The analytics page start and
        // end calls are paired on the same lifecycle.
        banners.startImageTimerTask();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
    @Override
    public void onPause() {
        super.onPause();
        banners.stopImageTimerTask();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending NEXT so the switcher stops cycling once the fragment is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        banners.clearImageTimerTask();
    }
}
