/*
 * Shows a headline news list with two modes, newest and hottest, picked by two tabs with a sliding
 * highlight. The base swipe-refresh fragment fetches data through getInitUrl and getLoadMoreUrl
 * and hands the response back to initDataSuccess. The is_loading flag keeps a second request from
 * starting while one is running. In newest mode, suggested items go at the top of a refreshed
 * list, and H5 items are inserted at the positions they carry. H5 items whose position falls past
 * the current page are held in H5CacheList and placed into a later page. Hottest mode is one page
 * with no paging. Tapping a row opens a screen chosen by the item's type string.
 */
package com.velvoto.titan.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.NewHeadlinesAdapter;
import com.velvoto.titan.anim.CustomEasingAnimatorLisitener;
import com.velvoto.titan.anim.MatchTypeTransAnimation;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CustomUrlBean;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.MD5Util;
import com.velvoto.titan.utils.PhoneInfoUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Menu attributes are set by the Menu constructor and kept across recreation through the
 * saved-state bundle, because the no-argument constructor leaves them unset.
 */
public class NewHeadlinesFragment extends MySwipeRefreshRecyclerViewFragment {


    private TextView tag_newsest;
    private TextView tag_hotest;
    private RelativeLayout type_border_switch;

    /**
     * Moves the highlight under the two tabs and reports the end of each move to the easing
     * listener, which recolours the tabs.
     */
    private MatchTypeTransAnimation matchTypeTransAnimation;

    protected String name;
    protected String value;
    /**
     * Copied from the Menu. value also keys the stored refresh time that onVisibleToUser checks.
     */
    private int id, selected, template;

    /**
     * Hashes of the device MAC address, built in init(View). Placeholder strings are used when
     * hashing gives null.
     */
    private String mMac;
    private String mNoColonMacMD5Up;
    private String macMD5Up;

    private static final String NEWEST = "NEWEST";
    private static final String HOTEST = "HOTEST";

    /**
     * Message codes for the inner Handler.
     */
    private static final int NEXT = 0;
    private static final int HINT = 1;

    /**
     * Picks the request URL, the parsing branch and whether paging is allowed. It starts as
     * NEWEST.
     */
    private String currentStatus = NEWEST;

    public NewHeadlinesFragment() {
    }

    /**
     * initAttr does nothing for a null menu, which leaves the id fields at zero and the strings
     * null.
     */
    public NewHeadlinesFragment(Menu menu) {
        initAttr(menu);
    }

    @Override
    protected RecyclerView.ItemDecoration getLayoutDivider() {
        return null;
    }

    private MainActivity activity;

    @Override
    protected int getRootRes() {
        return R.layout.fragment_new_headline;
    }

    /**
     * Reloads when the list is empty or the last refresh for this channel is more than five MINUTE
     * units old, so switching back within that window keeps the current list.
     */
    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
        if (adapter == null || adapter.getDataList() == null || adapter.getDataList().size() == 0 || System.currentTimeMillis() - SPUtils.getInstance().getRefreshDataTime(value) > 5 * MINUTE) {
            layout_swipe_refresh.setRefreshing(true);
            noNetWorkManager.showLoading();
            initData();
        }
    }


    @Override
    protected void noNetworkClick() {

    }

    @Override
    protected void onInvisibleToUser() {
        // The page-end analytics call is made only when isStartPage is set.
        if (isStartPage)
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        isShow = false;
    }

    protected void initAttr(Menu menu) {
        if (menu != null) {
            id = menu.id;
            selected = menu.selected;
            template = menu.template;
            name = menu.name;
            value = menu.value;
        }
    }


    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }


    /**
     * Saves the menu attributes, because a fragment recreated by the system goes through the
     * no-argument constructor and initAttr never runs.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("id", id);
        outState.putInt("selected", selected);
        outState.putInt("template", template);
        outState.putString("name", name);
        outState.putString("value", value);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            id = savedInstanceState.getInt("id");
            selected = savedInstanceState.getInt("selected");
            template = savedInstanceState.getInt("template");
            name = savedInstanceState.getString("name");
            value = savedInstanceState.getString("value");
        }
    }

    /**
     * Builds the views, the tab highlight and the MAC hashes. It runs before setListener, which
     * uses tag_newsest, tag_hotest and type_border_switch.
     */
    protected void init(View view) {
        super.init(view);
        noNetWorkManager = new NoNetWorkManager((ViewGroup) view);
        type_border_switch = (RelativeLayout) view.findViewById(R.id.type_border_switch);
        tag_newsest = (TextView) view.findViewById(R.id.tag_newsest);
        tag_hotest = (TextView) view.findViewById(R.id.tag_hotest);
        matchTypeTransAnimation = new MatchTypeTransAnimation();
        // Posted so the animation is created after the switch has been laid out. initStatus posts
        // its move after this, so the queue runs createAnim first.
        type_border_switch.post(() -> matchTypeTransAnimation.createAnim(type_border_switch));
        initStatus(currentStatus);

        matchTypeTransAnimation.setEasingAnimLisitener(new CustomEasingAnimatorLisitener() {
            @Override
            public void easingEnd(ValueAnimator animator, String animName) {
                // left_to_right ends on hottest, so hottest turns dark (#222222) and newest grey
                // (#757575). right_to_left does the reverse.
                if (TextUtils.equals(animName, "left_to_right")) {
                    tag_newsest.setTextColor(Color.parseColor("#757575"));
                    tag_hotest.setTextColor(Color.parseColor("#222222"));
                } else if (TextUtils.equals(animName, "right_to_left")) {
                    tag_newsest.setTextColor(Color.parseColor("#222222"));
                    tag_hotest.setTextColor(Color.parseColor("#757575"));
                }
            }

        });



        // Two hashes are kept. macMD5Up is the MD5 of the raw MAC, upper-cased afterwards.
        // mNoColonMacMD5Up is the MD5 of the MAC with colons removed and upper-cased before
        // hashing.
        mMac = PhoneInfoUtils.getMacAddress();
        String macMD5 = MD5Util.MD5(mMac);
        mNoColonMacMD5Up = MD5Util.MD5(mMac.replace(":", "").toUpperCase());
        if (macMD5 != null) {
            macMD5Up = macMD5.toUpperCase();
        } else {
            macMD5Up = "__MAC1__";
        }

        if (mNoColonMacMD5Up == null) {
            mNoColonMacMD5Up = "__MAC__";
        }
    }

    //初始化状态
    private void initStatus(String status) {
        // Logs the mode, colours the tabs at once and posts the highlight move to the matching
        // side. Any status other than NEWEST is treated as hottest.
        if (status.equals(NEWEST)) {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.HEADLINE_NEWEST, null);
            tag_newsest.setTextColor(Color.parseColor("#222222"));
            tag_hotest.setTextColor(Color.parseColor("#757575"));
            type_border_switch.post(() -> matchTypeTransAnimation.rightToLeft(type_border_switch));
        } else {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.HEADLINE_HOTTEST, null);
            tag_newsest.setTextColor(Color.parseColor("#757575"));
            tag_hotest.setTextColor(Color.parseColor("#222222"));
            type_border_switch.post(() -> matchTypeTransAnimation.leftToRight(type_border_switch));
        }
    }

    /**
     * Set to false on pause, on becoming invisible and before a pull refresh.
     */
    private boolean isShow = false;


    protected void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.init(inflater, container, savedInstanceState);
        // The item-click routes and getMyAdapter depend on this cast, so the fragment only works
        // inside MainActivity.
        activity = (MainActivity) getActivity();
        recycler_view.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initAdapterView() {
        super.initAdapterView();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    private final int count = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注意!生命周期！主线程才能调用和执行Glide的方法，不然会报错
        if (Util.isOnMainThread()) {
            Glide.with(TTApp.c()).pauseRequests();
            Glide.with(TTApp.c()).resumeRequests();
        }

        // Drops any messages still queued on this fragment's handler once it is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }


    private class Handler extends android.os.Handler {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            switch (what) {
                case NEXT:


                    break;

                case HINT:

                    break;
            }
        }
    }

    private final Handler handler = new Handler();


    @Override
    protected void setListener() {
        // Does nothing if newest is already shown or a load is running. Otherwise it logs, checks
        // the network, moves the highlight and switches status before calling initData, so
        // getInitUrl builds the newest URL.
        tag_newsest.setOnClickListener((v) -> {
            if (currentStatus.equals(NEWEST) || is_loading) return;
            LogModel.getInstance().putLogToDb(context, LogIdEnum.HEADLINE_NEWEST, null);
            if (!NetworkUtils.isNetworkConnected()) {
                NetworkUtils.noNetworkToast();
                return;
            }
            matchTypeTransAnimation.rightToLeft(type_border_switch);
            currentStatus = NEWEST;
            layout_swipe_refresh.setRefreshing(true);
            initData();
        });

        // Mirrors the newest tab. With no network it shows a toast through ToastUtils and leaves
        // the mode unchanged.
        tag_hotest.setOnClickListener((v) -> {
            if (currentStatus.equals(HOTEST) || is_loading) return;
            LogModel.getInstance().putLogToDb(context, LogIdEnum.HEADLINE_HOTTEST, null);
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.getInstance().makeToast(null);
                return;
            }
            matchTypeTransAnimation.leftToRight(type_border_switch);
            currentStatus = HOTEST;
            layout_swipe_refresh.setRefreshing(true);
            initData();

        });

        layout_swipe_refresh.setOnRefreshListener(() -> {
            swipeToRefresh();

        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            boolean mLastItemVisible;
            int lastVisibleItem;
            int firstVisibleItem;


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Paging starts only when scrolling stops with the end of the list in view, and
                // never on an empty list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    if (adapter.getDataList() == null || adapter.getDataList().size() == 0) return;
                    loadMore();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // Pull-to-refresh is enabled only when position 0 is first and its top is at the
                // edge, so a downward drag in the middle of the list scrolls instead of
                // refreshing.
                View thisView = recyclerView.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0 && (thisView == null || thisView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                    LogUtils.logE("onScrolledv", " layout_swipe_refresh.setEnabled(true)");
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                // The end counts as visible from the second-to-last item. For example, with 20
                // items a last visible position of 18 is enough, since 18 >= 20 - 2.
                mLastItemVisible = linearLayoutManager.getItemCount() > 0 && lastVisibleItem >= linearLayoutManager.getItemCount() - 2;
            }
        });

        // WebView 点击后，阅读回调时不刷新列表项
        ((NewHeadlinesAdapter) adapter).setOnWebViewClickCallback(position -> lastClickPosition = -2);

        adapter.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The jump flag makes a second tap return early while it is set. changeJump is
                // called right after setting it.
                if (jump) return;
                jump = true;
                changeJump();
                try {
                    // Taps on the footer view are ignored. Any other tap records its position,
                    // which the read-news callback in onNotifyThisClass uses later.
                    if (view != footer_view) {
                        lastClickPosition = position;
                        TTNews item = (TTNews) adapter.getItem(position);
                        // The type string picks the screen to open. Most types mark the item read
                        // in both the activity and this fragment. Type "1" marks it only in the
                        // activity, type "8" marks nothing, and unlisted types do nothing.
                        switch (item.type) {
                            case "0":
                                activity.saveReadNewsId(item.id);
                                saveReadNewsId(item.id);
                                TTVedioActivity.toTTVedioActivity(activity, null, item.shareurl, item.title, item.summary);
                                break;
                            case "1":
                                activity.saveReadNewsId(item.id);
                                Intent it_News = new Intent(activity, NewsFlashActivity.class);
                                it_News.putExtra("jump_id", item.id);
                                startActivity(it_News);
                                break;
                            case "2":
                                activity.saveReadNewsId(item.id);
                                saveReadNewsId(item.id);
                                activity.startActivity(NewsDetailActivity.class, "detailurl", item.detailurl);
                                break;
                            case "3":
                                activity.saveReadNewsId(item.id);
                                saveReadNewsId(item.id);
                                TTVedioActivity.toTTVedioActivity(activity, null, item.shareurl, item.title, item.summary);
                                break;
                            case "5":
                                activity.saveReadNewsId(item.id);
                                saveReadNewsId(item.id);
                                VideoDetailActivity.toVideoDetailActivity(getActivity(), item.id, item.detailurl, item.videourl, item.superVideourl,item.standardVideourl,
                                        item.title, item.summary, item.thumbnail,
                                        item.authorName, item.authorHeadImage, item.autohrDescription,
                                        item.authorId, item.authorSubscribe, item.authorAuthentication);
                                break;
                            case "4":
                                activity.saveReadNewsId(item.id);
                                saveReadNewsId(item.id);
                                Intent intent_picturetext = new Intent(activity, ImagePagerActivity.class);
                                intent_picturetext.putExtra("imgs", item);
                                intent_picturetext.putExtra("position", 0);
                                activity.startActivity(intent_picturetext);
                                break;
                            case "7":
                                activity.saveReadNewsId(item.id);
                                saveReadNewsId(item.id);
                                TTVedioActivity.toTTVedioActivity(activity, null, item.shareurl, item.title, item.summary);
                                break;
                            case "8":
                                TTVedioActivity.toTTVedioActivity(activity, null, item.url, item.title, item.summary);
                                break;

                            // Live items open the chat connection and flag the item before it is
                            // sent as a Serializable to the live screen.
                            case "10":
                                activity.saveReadNewsId(item.id);
                                saveReadNewsId(item.id);
                                item.go_from_viewpager = true;
                                XmppConnection.getInstance().openConnectionAndLogin();
                                Intent intent = new Intent(activity, NewsLiveActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("TTNews", item);
                                intent.putExtras(mBundle);
                                activity.startActivity(intent);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // The retry from the no-network view reloads only when showView() returns false.
                if (!noNetWorkManager.showView()) {
                    initData();
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
    }

    /**
     * 下拉刷新获取新的资讯数据
     */
    private void swipeToRefresh() {
        // Without a network the spinner is stopped at once, so a pull never leaves it running.
        if (!NetworkUtils.isNetworkConnected()) {
            layout_swipe_refresh.setRefreshing(false);
            ToastUtils.getInstance().makeToast(null);
            return;
        }
        isShow = false;
        layout_swipe_refresh.setRefreshing(true);
        initData();
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new NewHeadlinesAdapter(activity, this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }


    @Override
    protected void initData() {
        // Each first-page load starts a fresh H5 cache and suggestion count. Positions held over
        // from an earlier refresh would not match the new list.
        if (H5CacheList == null) {
            H5CacheList = new ArrayList<>();
        } else {
            H5CacheList.clear();
        }

        suggestCount = 0;
        // Loads when the list already has rows or showView() returns false. Otherwise the spinner
        // is stopped and is_loading is cleared.
        if ((adapter.getDataList() != null && adapter.getDataList().size() != 0) || !noNetWorkManager.showView()) {
            if (is_loading) return;
            is_loading = true;
            load_more = false;

            // Saves the refresh time under this channel's value. onVisibleToUser compares against
            // it for the five-minute reload rule.
            SPUtils.getInstance().saveRefreshDataTime(value);
            // Resets the footer to its loading state for a new first page.
            if (footer_view != null) {
                hideFooter();
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText("加载更多...");
            }
            recycler_view.setVisibility(View.VISIBLE);
            super.initData();
        } else {
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
        }
    }


    private boolean load_more = false;

    /**
     * H5 items from a page whose position was beyond that page's length. They are consumed by a
     * later page that carries no H5 items of its own.
     */
    List<TTNews> H5CacheList;

    /**
     * The number of suggested items received since the last initData. It offsets the list length
     * when cached H5 positions are mapped onto later pages.
     */
    int suggestCount = 0;

    @Override
    protected void initDataSuccess(String responseInfo, boolean isLoadMore) {
        noNetWorkManager.loadFinish();
        layout_swipe_refresh.setRefreshing(false);
        showFooter();
        // A newest response carries suggestions, normal items and H5 items. Suggestions are
        // counted on every page but inserted only on a first load.
        if (currentStatus.equals(NEWEST)) {
            List<TTNews> resultListSuggest = parserSuggestResult(responseInfo);
            List<TTNews> resultList = parserResult(responseInfo);
            List<TTNews> H5MList = parserH5Result(responseInfo);
            if ((resultListSuggest != null && resultListSuggest.size() > 0) || (resultList != null && resultList.size() > 0)) {
                if (resultListSuggest != null && resultListSuggest.size() > 0) {
                    suggestCount += resultListSuggest.size();
                }

                if (isLoadMore) {
                    if (resultList != null && resultList.size() > 0) {
                        List<TTNews> listS = appendH5data(resultList, H5MList);
                        adapter.appendDataList(adapter.getDataList().size(), listS);
                    }
                } else {
                    // On a first load the normal items, merged with their H5 items, replace the
                    // list, and suggestions are then put at index 0. If only suggestions arrive,
                    // they go on top of the existing rows.
                    if (resultList != null && resultList.size() > 0) {
                        List<TTNews> listS = appendH5data(resultList, H5MList);
                        adapter.resetDataList(listS);
                    }
                    if (resultListSuggest != null && resultListSuggest.size() > 0) {
                        adapter.appendDataList(0, resultListSuggest);
                    }
                    adapter.notifyDataSetChanged();
                    recycler_view.scrollTo(0, 0);
                }
            } else {
                // An empty page while paging means the end of the list. An empty first load leaves
                // the current rows in place.
                if (isLoadMore) {
                    noMore();
                }
            }
        } else {
            // Hottest mode never pages (loadMore calls noMore first), so a non-empty result always
            // replaces the whole list.
            List<TTNews> resultList = parserResult(responseInfo);
            List<TTNews> H5MList = parserH5Result(responseInfo);
            if (resultList != null && resultList.size() > 0) {
                List<TTNews> listS = appendH5data(resultList, H5MList);
                adapter.resetDataList(listS);
                adapter.notifyDataSetChanged();
                recycler_view.scrollTo(0, 0);
            } else {
                if (isLoadMore) {
                    noMore();
                }
            }
        }
        // is_loading is cleared before the follow-up call so a new refresh or page can start.
        is_loading = false;
        initDataSuccess(responseInfo);
    }

    private List<TTNews> suggestList = null;
    private List<TTNews> normalList = null;
    private List<TTNews> H5List = null;

    /**
     * H5数据拼接
     */
    public List<TTNews> appendH5data(List<TTNews> RDList, List<TTNews> H5MList) {
        if (RDList != null && RDList.size() > 0 && H5MList != null && H5MList.size() > 0) {
            for (TTNews news : H5MList) {
                if (news.position <= RDList.size()) {
                    RDList.add(news.position, news);
                } else {
                    if (H5CacheList == null) {
                        H5CacheList = new ArrayList<>();
                    } else {
                        H5CacheList.add(news);
                    }
                }
            }
        } else if (RDList != null && RDList.size() > 0 && (H5MList == null || H5MList.size() == 0)) {
            // 将之前缓存的、位置超出当页的 H5 数据插入后续页
            if (H5CacheList != null && H5CacheList.size() > 0) {
                // Estimates how many items earlier pages already hold, excluding suggestions. For
                // example, with getItemCount 12 and suggestCount 1, the start is 10, so a cached
                // item at position 15 goes to index 5 of this page.
                int h5StartPosition = adapter.getItemCount() - 1 - suggestCount;
                for (TTNews news : H5CacheList) {
                    // Items already placed are marked added and skipped, so each cached item is
                    // inserted at most once.
                    if (news.added) {
                        continue;
                    }
                    int pos = news.position - h5StartPosition;
                    // A position already passed is clamped to 0 and inserted at the top of this
                    // page. A position beyond this page stays cached for a later one.
                    if (pos < 0) {
                        pos = 0;
                    }
                    if (pos <= RDList.size()) {
                        news.added = true;
                        RDList.add(pos, news);
                    }
                }
            }
        }
        return RDList;
    }

    @Override
    protected void loadMore() {
        // Hottest is a single page, so reaching the end just shows no more.
        if (currentStatus.equals(HOTEST)) {
            noMore();
            return;
        }
        if (is_loading) return;
        is_loading = true;
        load_more = true;
        super.loadMore();
    }

    @Override
    protected CustomUrlBean getInitUrl() {
        String url;
        HashMap<String, String> postPrams = new HashMap<>();
        if (currentStatus.equals(NEWEST)) {
            url = TTApp.getApp().initEntity.getApp().getUrls().getList_newest_v2();
            // Newest first pages send refresh=true. Hottest sends no parameters.
            postPrams.put("refresh", "true");
        } else {
            url = TTApp.getApp().initEntity.getApp().getUrls().getList_hot_value();
        }
        return new CustomUrlBean(url, postPrams);
    }

    @Override
    protected CustomUrlBean getLoadMoreUrl() {


        // No paging in hottest mode, so an empty URL is returned.
        if(currentStatus.equals(HOTEST)){
            return  new CustomUrlBean("",new  HashMap<>());
        }

        String url = "";
        HashMap<String, String> postPrams = new HashMap<>();
        // With an empty list the URL stays empty, because there is no last item to page from.
        if (adapter.getDataList() == null || adapter.getDataList().size() <= 0) {
        } else {
            // The last row's nextLastId is the cursor for the next newest page, sent with
            // refresh=false.
            TTNews ttNews = (TTNews) adapter.getDataList().get(adapter.getDataList().size() - 1);
            String lastid = ttNews.nextLastId;
            url = TTApp.getApp().initEntity.getApp().getUrls().getList_newest_v2();
            postPrams.put("refresh", "false");
            postPrams.put("lastid", lastid);


        }
        return new CustomUrlBean(url, postPrams);
    }

    @Override
    protected List<TTNews> parserResult(String responseInfo) {
        // Normal items. The result is returned as given, even when it is empty.
        normalList = JsonParserUtils.getInitDatas(responseInfo, false);
        return normalList;
    }

    /**
     * Suggested items. An empty list becomes null, so callers test for null as well as size.
     */
    protected List<TTNews> parserSuggestResult(String responseInfo) {
        suggestList = JsonParserUtils.getInitDatas(responseInfo, true);
        if (suggestList != null && suggestList.size() > 0) {
            return suggestList;
        }
        return null;
    }

    /**
     * H5 items, also turned to null when empty. appendH5data then takes its cache branch.
     */
    protected List<TTNews> parserH5Result(String responseInfo) {
        H5List = JsonParserUtils.getH5list(responseInfo);
        if (H5List != null && H5List.size() > 0) {
            return H5List;
        }
        return null;
    }

    protected void initDataSuccess(String responseInfo) {
        super.initDataSuccess(responseInfo);
        // A first load scrolls back to the top. A page appended by paging keeps the scroll
        // position. The HIDE event goes to MainFragment in both cases.
        if (!load_more)
            recycler_view.scrollToPosition(0);
        EventPost.post(EventType.HIDE, MainFragment.class);
    }

    /**
     * 回到顶部
     */
    private void goToHeader() {
        // Scrolls to the top and then refreshes the same way a pull does, including the network
        // check.
        recycler_view.scrollToPosition(0);
        swipeToRefresh();
    }

    @Override
    protected void onErr() {
        super.onErr();
        // The full-screen no-network view is forced only when there are no rows to keep showing.
        if (noNetWorkManager.isShow())
            noNetWorkManager.showView();
        if (adapter.getDataList() == null || adapter.getDataList().size() == 0) {
            noNetWorkManager.showView(true);
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case SAVE_READ_NEWS_ID:
                // Runs one second later. A recorded position (0 or more) redraws that row, -1
                // (nothing tapped yet) redraws the whole list, and -2 (a WebView tap) redraws
                // nothing.
                new Handler().postDelayed(() -> {
                    if (lastClickPosition >= 0) {
                        adapter.notifyItemChanged(lastClickPosition);
                    } else if (lastClickPosition != -2) {
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
                break;
            case TOP:
                goToHeader();
                break;
            case NO_NETWORK_REFRESH:
                if (!noNetWorkManager.showView()) {
                    initData();
                }
                break;
            case LOGIN_EXIT:
                initData();
                break;
        }
    }

    /**
     * -1 means no row tapped yet and -2 means the last tap came from a WebView. Values of 0 or
     * more are adapter positions.
     */
    private int lastClickPosition = -1;
}
