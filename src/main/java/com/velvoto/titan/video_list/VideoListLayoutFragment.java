/*
 * Shows a paged, pull-to-refresh list of videos for one channel, selected by value, and plays at
 * most one video inline at a time. onCreateView builds the RecyclerView, adapter and footer, then
 * wires the click, scroll, refresh and no-network listeners. The first time the fragment becomes
 * visible, initData fetches the shared init entity and then posts to its base with the channel
 * URL; initDataSuccess either replaces or appends the rows. Scrolling near the end triggers
 * loadMore, and scrolling the playing row off screen releases the player. The fields page,
 * is_loading, isRequestSuccess and playVideoPostion are shared by the request and playback paths,
 * so their resets must stay in step.
 */
package com.velvoto.titan.video_list;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.TTJCVideoPlayerStandard;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class VideoListLayoutFragment extends AgentFragment {

    protected View root_view, footer_view;
    protected SwipeRefreshLayout layout_swipe_refresh;
    protected RecyclerView recycler_view;
    private   LinearLayoutManager mLayoutManager;
    protected BaseActivity activity;
    protected ProgressBar pb_loading;
    protected TextView    tv_loading;
    private   VideoAdapter adapter;
    private   String initdataJson;
    /**
     * Footer text shown by noMore once a response brings no items.
     */
    private final String text_no_more = "已显示全部";
    private final String text_loading = "加载更多...";
    /**
     * Paging counter that loadMore() increments before each request; loadMore(String) decrements
     * it again whenever it aborts, so it only advances for requests actually sent.
     */
    protected   int     page          = 0;
    /**
     * Set when a load-more request is dispatched. It is cleared on success, error, empty result or
     * abort, and while it is set loadMore(String) drops further calls.
     */
    protected boolean is_loading      = false;
    protected   String              value         = "video";
    /**
     * Adapter position of the row whose video was last started; -1 means nothing is playing.
     */
    private     int                 playVideoPostion = -1;
    private     JCVideoPlayerStandard video_play;
    private     VideoAdapter.VideoViewHolder mViewHolder;
    /**
     * False after an error or an empty response; while false, onVisibleToUser retries the initial
     * load whenever the network is connected.
     */
    private     boolean                      isRequestSuccess = true;
    private     ConnectionChangeReceiver     myReceiver;
    /**
     * Bundle key from which onViewStateRestored reads the last response JSON, so rows can be
     * rebuilt without a request.
     */
    private static final String CACHS_DATE_KEY = "cache_data_key";
    /**
     * Compared with the playVideo argument of showDialog. This value resumes playback on the
     * stored view holder; any other value starts a new play through playVideoByClick.
     */
    private static final int NET_WORK_CHANGE_TO_CARRIER = 0;
    private static final int NET_WORK_IS_CARRIER = 1;


    /**
     * Selects the channel from the menu; a null menu keeps the default "video", which getInitUrl
     * appends to the search URL.
     */
    protected void initAttr(Menu menu) {
        if (menu != null) {
            value = menu.value;
        }
    }

    /**
     * Saves the channel value so that a restored fragment builds the same request URL.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("VideoList", "onSaveInstanceState");
        outState.putInt("id", android.R.attr.id);
        outState.putString("value", value);
    }

    /**
     * Restores the channel and any cached JSON before restoreData, because restoreData decides
     * between a cached render and a reload based on that JSON.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Log.e("VideoList", "onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            value = savedInstanceState.getString("value");
            initdataJson = savedInstanceState.getString(CACHS_DATE_KEY, null);
            restoreData();
        }
    }

    /**
     * Does nothing until onCreateView has created the adapter. With cached JSON it re-renders
     * without the network; otherwise it reloads only when isFirstVisibleToUser() returns false.
     */
    private void restoreData() {
        if (adapter != null) {
            if (!TextUtils.isEmpty(initdataJson)) {
                hideFooter();
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText(text_loading);
                initDataSuccess(initdataJson, false);
            } else {
                if (!isFirstVisibleToUser()) {
                    releaseVideo();
                    initData(getInitUrl());
                }
            }
        }
    }

    /**
     * Receiver registered for CONNECTIVITY_CHANGE broadcasts while the fragment exists.
     */
    class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Called from onCreateView and paired with unregisterReceiver in onDestroy.
     */
    private void registerReceiver() {
        final IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        myReceiver = new ConnectionChangeReceiver();
        getActivity().registerReceiver(myReceiver, filter);
    }

    private void unregisterReceiver() {
        getActivity().unregisterReceiver(myReceiver);
    }

    /**
     * Order matters: noNetWorkManager and the adapter must exist before setListener, which
     * attaches callbacks to both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        root_view = inflater.inflate(R.layout.layout_video_list, container, false);
        layout_swipe_refresh = root_view.findViewById(R.id.layout_swipe_refresh);
        recycler_view = root_view.findViewById(R.id.video_list);
        noNetWorkManager = new NoNetWorkManager((ViewGroup) root_view);
        registerReceiver();
        initAdapterVeiw();
        setListener();
        return root_view;
    }

    /**
     * The footer is inflated against the RecyclerView without being attached, so it gets list
     * layout params. It is hidden before being added, so no loading row shows until a request
     * starts.
     */
    protected void initAdapterVeiw() {
        recycler_view.setLayoutManager(getLayoutManager());
        adapter = getMyAdapter();
        footer_view = activity.getLayoutInflater().inflate(R.layout.footer_view, recycler_view, false);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        hideFooter();
        adapter.addFooterView(footer_view);
        recycler_view.setAdapter(adapter);
    }

    /**
     * Stops every player, logs the play, then loads the item's URL into the clicked holder's
     * player and starts it. Holder, position and player are kept so that later dialogs and scroll
     * checks refer to this row.
     */
    private void playVideoByClick(int playVideo, boolean isClick, JCVideoPlayerStandard video_play, VideoAdapter.VideoViewHolder mViewHolder) {
        JCVideoPlayer.releaseAllVideos();
        LogModel.getInstance().putLogToDb(activity, LogIdEnum.VIDEOCHANNEL_PLAY,null);
        // Rebinding the previous row returns it to its thumbnail state. For example, if row 3 is
        // playing and row 5 is clicked, row 3 is rebound; clicking row 3 again does not rebind it.
        if (playVideo != playVideoPostion && playVideoPostion != -1) {
            adapter.notifyItemChanged(playVideoPostion);
        }
        mViewHolder.tv_video_duration.setVisibility(View.GONE);
        mViewHolder.tv_title.setVisibility(View.GONE);
        TTNews ttNews = adapter.getItem(playVideo);
        // If the item is null the row is rebound and nothing is played.
        if (null == ttNews) {
            adapter.notifyItemChanged(playVideo);
            return;
        }
        mViewHolder.video_player.setUp(ttNews.videourl, JCVideoPlayer.SCREEN_LAYOUT_LIST, ttNews.title);
        //非点击触发(流量提醒对话框中选择继续播放)时,允许该条目在运营商网络下播放
        if(!isClick)
        {
            ttNews.allow4GPlay = true;
        }
        this.mViewHolder = mViewHolder;
        playVideoPostion = playVideo;
        this.video_play = video_play;
        playVideo(playVideoPostion);
        mViewHolder.video_player.startVideo();
    }
    protected void setListener() {
        // Adapter clicks always count as user clicks, so allow4GPlay is left unchanged here.
        adapter.setClick((playVideo, video_play,mViewHolder) -> playVideoByClick(playVideo, true, video_play,mViewHolder));
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean mLastItemVisible;
            int     firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only after the scroll settles, with the end in view and at least one
                // content row, so an empty list never pages.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible && adapter.getContentItemCount() != 0) {
                    loadMore();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.getItemCount();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                // The child index only equals the adapter position when firstVisibleItem is 0. In
                // that case a top of 0 means the list is fully scrolled up.
                View childAt = recyclerView.getChildAt(firstVisibleItem);
                //仅在列表滚动到顶部时允许下拉刷新
                layout_swipe_refresh.setEnabled((firstVisibleItem == 0 && (childAt == null || childAt.getTop() == 0)));
                // True when one of the last two positions is visible. For example, with 12 items
                // in the manager, position 10 or 11 must be on screen.
                mLastItemVisible = manager.getItemCount() > 0 && lastVisibleItem >= manager.getItemCount() - 2;

                // Stops playback once the playing row leaves the visible range. For example, a
                // video at position 4 is released when positions 6 to 9 are showing.
                if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                    TTJCVideoPlayerStandard playerStandard = (TTJCVideoPlayerStandard) JCVideoPlayerManager.getCurrentJcvd();
                    if (playerStandard.currentState == JCVideoPlayerStandard.CURRENT_STATE_PLAYING
                            && (firstVisibleItem > playerStandard.getPosition() || lastVisibleItem < playerStandard.getPosition())) {
                        releaseVideo();
                    }
                }
            }

        });
        layout_swipe_refresh.setOnRefreshListener(() -> {
            // When offline, the spinner is stopped at once and no reload happens.
            if (!NetworkUtils.isNetworkConnected()) {
                layout_swipe_refresh.setRefreshing(false);
                ToastUtils.getInstance().makeToast(null);
                return;
            }
            // Playback is released before the rows are replaced, so the player is not left
            // attached to a stale row.
            releaseVideo();
            initData(getInitUrl());
        });
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // Reloads only when noNetWorkManager.showView() reports false.
                if(!noNetWorkManager.showView())
                {
                    initData(getInitUrl());
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline( activity);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());

    }

    /**
     * Leaving the screen always stops the inline player.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseVideo();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Releases every player; the position is reset only when a video was playing and the adapter
     * exists.
     */
    private void releaseVideo() {
        JCVideoPlayer.releaseAllVideos();
        if (playVideoPostion != -1 && adapter != null) {
            playVideoPostion = -1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    /**
     * Reports the play of the item at mPosition, sending the uid when logged in and an empty
     * string when not. The item must be non-null, which playVideoByClick checks before calling.
     */
    private void playVideo(int mPosition) {
        upDatePlaycount(adapter.getItem(mPosition).id);
        LevelUtils.watchVideoTask(adapter.getItem(mPosition).id);
        SPUtils.getInstance().save_last_userId(SPUtils.getInstance().getUid());
        NetworkUtils.getInstance().upLoadNewsLog(adapter.getItem(mPosition).id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7, 1, context);
    }

    /**
     * Asks for confirmation before playing over a carrier network, and is skipped while the
     * activity is finishing. The playVideo argument is a mode flag compared with
     * NET_WORK_CHANGE_TO_CARRIER, not a position.
     */
    public void showDialog(int mPosition, int playVideo, JCVideoPlayerStandard video_play, VideoAdapter.VideoViewHolder holder) {
        if (!activity.isFinishing()) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("网络连接提醒")
                    .setMessage("您现在使用的是运营商网络，继续观看可能会被运营商收取流量费用")
                    .setPositiveButton("停止播放", (dialog1, which) -> {
                        // Stopping only rebinds the row, which puts it back in its unplayed state.
                        adapter.notifyItemChanged(mPosition);
                    })
                    .setNegativeButton("继续播放", (dialog12, which) -> {
                        // Choosing to continue stores the carrier-playback preference, so it
                        // persists beyond this dialog.
                        if (!SPUtils.getInstance().getListVideoPlayInCarrier()) {
                            SPUtils.getInstance().setListVideoPlayInCarrier(true);
                        }
                        if(playVideo == NET_WORK_CHANGE_TO_CARRIER)//网络切换到运营商时,直接使用当前持有的播放控件继续播放
                        {
                            // This branch uses the mViewHolder field saved by the last
                            // playVideoByClick, not the holder argument. Without a stored holder
                            // or item, the row is only rebound.
                            if (mViewHolder != null) {
                                TTNews ttNews = adapter.getItem(mPosition);
                                if (null != ttNews) {
                                    mViewHolder.tv_video_duration.setVisibility(View.GONE);
                                    mViewHolder.tv_title.setVisibility(View.GONE);
                                    mViewHolder.video_player.setUp(ttNews.videourl, JCVideoPlayer.SCREEN_LAYOUT_LIST, ttNews.title);
                                    mViewHolder.video_player.startVideo();
                                }else {
                                    adapter.notifyItemChanged(mPosition);
                                }
                            }else {
                                adapter.notifyItemChanged(mPosition);
                            }
                        }else {
                            // isClick false marks the item with allow4GPlay.
                            playVideoByClick(mPosition, false, video_play, holder);
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Overridable factory; initAdapterVeiw uses its result as the only adapter.
     */
    protected VideoAdapter getMyAdapter() {
        return new VideoAdapter(activity,this);
    }

    /**
     * Keeps the manager in mLayoutManager as well as returning it for the RecyclerView.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        mLayoutManager = new LinearLayoutManager(activity);
        return mLayoutManager;
    }
    /**
     * Shows the spinner and advances page before the request, which rolls page back if it cannot
     * be sent.
     */
    protected void loadMore() {

        pb_loading.setVisibility(View.VISIBLE);
        page++;
        loadMore(getLoadMoreUrl());
    }

    private void initData(final String url) {
        // When offline, the load is only abandoned if there is nothing to show; with rows present
        // it still goes ahead and fails through onErr.
        if (!NetworkUtils.isNetworkConnected() && (adapter == null || adapter.getContentItemCount() == 0)) {
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        // Two steps: the init entity supplies the base address, then the channel URL is posted. A
        // failure in either step goes through onErr, but only a failed data request shows the
        // toast, and only while the fragment is visible.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl string) {
                hideFooter();
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText(text_loading);
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        initDataSuccess(data, false);
                    }

                    @Override
                    public void failed() {
                        onErr();
                        if (isVisibleToUser()) {
                            showNoNetworkToast(true);
                        }
                    }
                });
            }

            @Override
            public void failed() {
                onErr();
            }
        });

    }
    /**
     * Either abort path undoes the page increment from loadMore(). The offline path also hides the
     * footer and clears the loading state.
     */
    private void loadMore(final String url) {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            hideFooter();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            page--;
            return;
        }
        if (is_loading) {
            page--;
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl entity) {
                showFooter();
                is_loading = true;
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        initDataSuccess(data, true);
                    }

                    @Override
                    public void failed() {
                        onErr();
                    }
                }, "lastid", adapter.getLastItem().pid + "");
            }

            @Override
            public void failed() {
                onErr();
            }
        });
    }

    protected String getInitUrl() {
        return TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + value;
    }

    protected String getLoadMoreUrl() {
        // Null when the adapter has no last item, meaning there is nothing to page after.
        if (adapter.getLastItem() == null) {
            return null;
        } else {
            return getInitUrl();
        }
    }

    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.getNewsListDatas(result);
    }

    /**
     * Handles both the initial load and load-more responses, and keeps the raw JSON in
     * initdataJson. Clearing is_loading and the refresh spinner first means both are reset
     * whatever the response holds.
     */
    private void initDataSuccess(String data, boolean append) {
        noNetWorkManager.loadFinish();
        initdataJson = data;
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> news_datas = parserResult(data);
        if (news_datas != null && news_datas.size() > 0) {
            // A non-empty page sets isRequestSuccess back to true, so onVisibleToUser stops
            // reloading once a request succeeds.
            isRequestSuccess = true;
            if (append) {
                adapter.appendData(news_datas);
                hideFooter();
            } else {
                adapter.refresh(news_datas);
                hideFooter();
            }
            // A short page chains another request straight away. For example, 6 items trigger
            // loadMore, which pages after the last pid.
            if (news_datas.size() < 10) {
                loadMore();
            }
        } else {
            // An empty page marks the request as unsuccessful and shows the no-more footer.
            isRequestSuccess = false;
            noMore();
        }
    }

    protected void noMore() {
        showFooter();
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
    }

    /**
     * Resets all loading indicators. The no-network view appears only when there are no rows;
     * otherwise the existing list stays visible.
     */
    protected void onErr() {
        if (adapter.getContentItemCount() == 0) {
            noNetWorkManager.showView(true);
        }
        isRequestSuccess = false;
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        hideFooter();
        if (adapter.getContentItemCount() == 0) {
            noNetWorkManager.showView(true);
        }
    }

    /**
     * Returns true on both paths. When the no-network view is showing, no request is made;
     * otherwise the refresh spinner runs during the first load.
     */
    @Override
    protected boolean onFirstVisibleToUser() {
        if(noNetWorkManager.showView())
        {
            return true;
        }else {
            layout_swipe_refresh.setRefreshing(true);
            initData(getInitUrl());
            return true;
        }
    }

    @Override
    protected void onVisibleToUser() {
        Log.e("VideoList", "onVisibleToUser");
        // An empty list with the no-network view showing is left for the user to retry.
        if((adapter == null || adapter.getContentItemCount() == 0) && noNetWorkManager.showView())
        {
            return;
        }
        if (!isRequestSuccess && NetworkUtils.isNetworkConnected()) {
            noNetWorkManager.showLoading();
            initData(getInitUrl());
        }

    }

    /**
     * Hiding the fragment always releases the player.
     */
    @Override
    protected void onInvisibleToUser() {
        Log.e("VideoList", "onInvisibleToUser");
        releaseVideo();
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case TOP://回到顶部
                // A TOP event scrolls straight to the first row; other event types are ignored.
                recycler_view.scrollToPosition(0);
                break;
            default:
                break;

        }
    }

    @Override
    protected void noNetworkClick() {

    }

    private void upDatePlaycount(String id) {

    }

    /**
     * Undoes the negative padding set by hideFooter.
     */
    protected void showFooter(){
        if (footer_view!=null)
        {
            footer_view.setVisibility(View.VISIBLE);
            footer_view.setPadding(0,0,0,0);
        }
    }

    /**
     * A negative top padding equal to the footer's height collapses it along with GONE. Before
     * layout, getHeight() is 0, so the padding is 0.
     */
    protected void hideFooter(){
        if (footer_view!=null) {
            footer_view.setVisibility(View.GONE);
            footer_view.setPadding(0,-1*footer_view.getHeight(),0,0);
        }
    }
}
