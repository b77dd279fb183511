/*
 * Shows a two-column grid of match highlight videos under a header banner that cycles two
 * live-program titles, with pull-to-refresh. Each of the two loads first resolves the app's URL
 * configuration through TTApp's getInitEntity. It then posts to the base URL plus an endpoint path
 * read from that configuration. One load fills the banner's title lists and the other replaces the
 * adapter's data. Both run together on first visibility, on pull-to-refresh and on the no-network
 * retry, while the banner's autoplay timer follows the fragment lifecycle through onResume,
 * onPause and onDestroy.
 */
package com.velvoto.titan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.transformer.TransitionEffect;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.MatchHighlightsChannelActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.adapter.MatchHighLightsBannersAdapter;
import com.velvoto.titan.adapter.MatchHighlightsAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.IsALive;
import com.velvoto.titan.bean.MatchHighlights;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class NewMatchHighlightsFragment extends AgentFragment {
    private View root_view;
    private View header_view;
    private View footer_view;
    private RecyclerView recycler_view;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private SwipeRefreshLayout layout_swipe_refresh;
    private MatchHighlightsAdapter mAdapter;

    private LMBanners banners;
    /**
     * Parallel banner lists, where index i of each describes banner page i; initIsALiveDataSuccess
     * refills every one of them with exactly two entries on each call.
     */
    private final List<String> titleList = new ArrayList<>();
    private final List<String> urlImgList = new ArrayList<>();
    private final List<String> contentList = new ArrayList<>();
    /**
     * True while a highlights list request is in flight after the URL configuration has resolved;
     * initData returns early while it is set, so repeated refreshes do not stack overlapping list
     * requests.
     */
    private boolean isRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_my_swipe_refresh_recycler_view, null);
        layout_swipe_refresh = root_view.findViewById(R.id.layout_swipe_refresh);
        recycler_view = root_view.findViewById(R.id.recycler_view);
        // Views and adapter must exist before setListener runs, because it attaches listeners to
        // mAdapter, recycler_view and layout_swipe_refresh.
        initAdapter();
        setListener();
        return root_view;
    }

    private void initAdapter() {
        recycler_view.setLayoutManager(setLayoutManager());
        footer_view = LayoutInflater.from(getContext())
                .inflate(R.layout.footer_view, recycler_view, false);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        // The footer's spinner is hidden and its text fixed to the "all shown" label, since this
        // fragment never pages in more items.
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText("已显示全部");
        mAdapter = new MatchHighlightsAdapter(this);
        mAdapter.addHeaderView(setHeaderView());
        mAdapter.addFooterView(footer_view);
        recycler_view.setAdapter(mAdapter);
    }

    private RecyclerView.LayoutManager setLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Content items take one of the two spans and every other view type (header,
                // footer, channel or any other adapter type) takes both; with 6 content items the
                // grid shows the banner header full width, three rows of two, then the footer full
                // width.
                return (mAdapter.getItemViewType(position) == MatchHighlightsAdapter.ITEM_TYPE_CONTENT) ? 1 : 2;
            }
        });
        return gridLayoutManager;
    }

    private View setHeaderView() {
        header_view = LayoutInflater.from(getActivity()).inflate(R.layout.header_view_fragment_match_high_lights, recycler_view, false);
        banners = header_view.findViewById(R.id.banners);
        return header_view;
    }


    private void setListener() {
        mAdapter.setOnItemClickLitener(new MatchHighlightsAdapter.OnItemClickLitener() {
            @Override
            public void onContentItemClick(View view, int position) {
                // Logs the opened item before starting the player; the uid argument is an empty
                // string when the user is not logged in.
                NetworkUtils.getInstance().upLoadNewsLog(String.valueOf(mAdapter.getDataList().get(position).id),
                        SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 11, 1, context);
                TTVedioActivity.toTTVedioActivity(getActivity(), mAdapter.getDataList().get(position).title,
                        mAdapter.getDataList().get(position).h5url);
            }

            @Override
            public void onChannelItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), MatchHighlightsChannelActivity.class);
                // Passes the tapped item's channel id and name as the "id" and "channelName"
                // extras read by the channel screen.
                intent.putExtra("id", mAdapter.getDataList().get(position).channelId);
                intent.putExtra("channelName", mAdapter.getDataList().get(position).channel_name);
                getActivity().startActivity(intent);
            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because the grid manager set in setLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                View firstView = recyclerView.getChildAt(firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition());
                // Pull-to-refresh is enabled only when the first visible item is at the very top,
                // so a downward drag in mid-list scrolls instead of refreshing.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0));
            }
        });
        layout_swipe_refresh.setOnRefreshListener(() -> {
            // Both loads run, but only initData's request callbacks stop the refresh spinner.
            initIsAliveData();
            initData();
        });

    }

    @Override
    protected boolean onFirstVisibleToUser() {
        initIsAliveData();
        initData();
        return true;
    }

    //直播集锦接口
    private void initIsAliveData() {
        // Offline, the toast appears only if the fragment is visible, and the spinner is stopped
        // here because no request will run to stop it.
        if (!NetworkUtils.isNetworkConnected()) {
            if (isVisibleToUser()) {
                NetworkUtils.noNetworkToast();
            }
            layout_swipe_refresh.setRefreshing(false);
            return;
        }
        // The configuration must resolve first because both the base URL and the endpoint path are
        // read from TTApp's initEntity inside this callback.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl response) {
                String s = TTApp.getApp().initEntity.getApp().getUrls().getEventNotice_findLiveNotice();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), s, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {
                        initIsALiveDataSuccess(response);
                    }

                    @Override
                    public void failed() {
                    }
                });
            }

            @Override
            public void failed() {
            }
        });
    }

    private void initIsALiveDataSuccess(String response) {
        // Cleared first because every branch below appends; without this a second refresh would
        // leave four entries per list.
        titleList.clear();
        urlImgList.clear();
        contentList.clear();
        List<IsALive> list = JsonParserUtils.getIsALiveDatas(response);
        if (list != null && list.size() > 0) {
            if (list.size() != 1) {
                // Two or more notices: only the first two titles are used, so a list of 5 yields
                // pages for items 0 and 1.
                for (int i = 0; i < 2; i++) {
                    titleList.add(list.get(i).getTitle());
                    urlImgList.add("");
                    contentList.add("");
                }
            } else {
                // A single notice goes in slot 0 when its source equals the checked literal and in
                // slot 1 otherwise; the other slot gets the placeholder title, so each slot keeps
                // a fixed meaning.
                if ("cctv5plus".equals(list.get(0).getSource())) {
                    titleList.add(list.get(0).getTitle());
                    titleList.add("当前暂无直播节目信息");

                    for (int i = 0; i < 2; i++) {
                        urlImgList.add("");
                        contentList.add("");
                    }
                } else {
                    titleList.add("当前暂无直播节目信息");
                    titleList.add(list.get(0).getTitle());
                    for (int i = 0; i < 2; i++) {
                        urlImgList.add("");
                        contentList.add("");
                    }
                }
            }
        } else {
            // Null or empty result: both pages show the placeholder title that no live program
            // information is available.
            for (int i = 0; i < 2; i++) {
                titleList.add("当前暂无直播节目信息");
                urlImgList.add("");
                contentList.add("");
            }
        }
        // The banner adapter gets the parsed list as returned, which can be null or hold fewer
        // than two items. Image and content entries are empty strings, so the pages carry titles
        // only.
        banners.setAdapter(new MatchHighLightsBannersAdapter((BaseActivity) getActivity(), list), urlImgList, titleList, null);
        //开启自动回播
        banners.setAutoPlay(true);
        banners.setVertical(false);//横向
        //设置图片滚动的时间
        banners.setScrollDurtion(222);
        //设置轮播
        banners.setCanLoop(true);
        banners.setSelectIndicatorRes(R.mipmap.dot_focus);//选中的圆点的图片
        banners.setUnSelectUnIndicatorRes(R.mipmap.dot_normal);//未选中的圆点的图片
        banners.setIndicatorWidth(5);//指示器的间距 dp为单位
        banners.setHoriZontalTransitionEffect(TransitionEffect.Default);//轮播图片方式Default是横向平移

        //设置轮播的切换时间
        banners.setDurtion(5000);
        // With the 5000 ms switch interval, the 222 ms slide and looping on, two pages mean each
        // title comes back every 10 seconds.
        banners.showIndicatorLayout();//显示指示器

    }


    private void initData() {
        // While a list request is pending the call is dropped, leaving the pending request's
        // callbacks to stop the spinner.
        if (isRefresh) return;
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl response) {
                // Set only once the configuration resolves, and cleared in both outcomes of the
                // post, so a failed request does not block later refreshes.
                isRefresh = true;
                String s = TTApp.getApp().initEntity.getApp().getUrls().getFindChannelVideos();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), s, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {
                        initDataSuccess(response);
                        isRefresh = false;
                        layout_swipe_refresh.setRefreshing(false);
                    }

                    @Override
                    public void failed() {
                        isRefresh = false;
                        layout_swipe_refresh.setRefreshing(false);
                    }
                });
            }

            @Override
            public void failed() {
            }
        });
    }

    private void initDataSuccess(String response) {
        List<MatchHighlights> list = JsonParserUtils.getMatchHighlightsListData(response);
        // A null or empty parse keeps the current items rather than blanking the grid.
        if (list != null && list.size() > 0) {
            mAdapter.resetDataList(list);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops banner autoplay while the fragment is not in front; onResume restarts it.
        banners.stopImageTimerTask();

    }

    @Override
    protected void noNetworkClick() {
        initIsAliveData();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        banners.startImageTimerTask();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        banners.clearImageTimerTask();

    }


    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {

    }


}
