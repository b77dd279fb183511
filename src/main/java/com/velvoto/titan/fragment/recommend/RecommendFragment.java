/*
 * Shows a signed-in user's custom news feed: a ListView whose top rows are built from the user's
 * subscribed author news or suggested authors, followed tabs or suggested clubs, with a paged
 * article list below and a sticky copy of the tab strip. A full load is a chain of network calls,
 * each started from the previous success callback: subscribed news, then suggested authors if
 * there is none, then followed tabs, then either the first feed page or suggested clubs.
 * SetItemShowMode and NotifyAdapter then hand everything to RecommendAdapter. Fetched data is also
 * copied into TTApp, so FillData can rebuild the screen from memory if the last refresh was under
 * 3 * MINUTE ago. Tab clicks, event-bus messages, swipe refresh and scrolling to the end reload
 * all of the list or part of it, and is_loading keeps page requests from overlapping.
 */
package com.velvoto.titan.fragment.recommend;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.activity.recommend.AllRecommendActivity;
import com.velvoto.titan.adapter.recommend.RecommendAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.MainFragment;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.ObservableScrollView;
import com.velvoto.titan.view.mask.MaskManager;
import com.velvoto.titan.view.mask.MaskView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields below are shared by the network callbacks, the tab strip and the state save and
 * restore. A null data list means "not loaded", and SetItemShowMode relies on that when it picks
 * the header rows.
 */
public class RecommendFragment extends AgentFragment {

    /**
     * Static, so the value is shared by every instance. It is true between onVisibleToUser and
     * onInvisibleToUser.
     */
    public static boolean visableToUser;

    private MainActivity activity;
    private ListView list_view;
    protected View footer_view;
    /**
     * Preference key that SPUtils uses to store and read the time of the last full or filtered
     * refresh. FillData and onVisibleToUser compare that time against 3 * MINUTE.
     */
    public static String value = "RECOMMEND_REFRESH_TIME";
    protected TextView tv_loading;
    protected ProgressBar pb_loading;
    protected String name;

    private SwipeRefreshLayout layout_swipe_refresh;
    private View layout_group;
    private View layout_add_recommend;
    private RecommendAdapter adapter;
    /**
     * Footer text shown once the feed has no further pages. It is set by noMore and by
     * NotifyAdapter for short lists.
     */
    private final String text_no_more = "已显示全部";
    /**
     * Set while a page request is in flight. initFocusClubsDataSingle, initFilterData, loadMore
     * and loadMoreFilter return early while it is true, and every success or failure callback
     * clears it.
     */
    private boolean is_loading = false;

    /**
     * id, selected and template are copied from the Menu in initAttr. position is overwritten by
     * the HAS_NEW_MSG event and passed to adapter.getView in refreshAuthorNews.
     */
    private int id;
    private int position;
    private int selected;
    private int template;
    /**
     * When true, a later REFRESH or LOGIN_SUCCESS event opens AllRecommendActivity and then clears
     * the flag. The login prompt and LOGIN_CANCEL also clear it.
     */
    private boolean jump = false;
    /**
     * -1 selects the unfiltered feed. Any other value is the id of the selected followed tab, and
     * loadMoreFilter and initFilterData send it as cwId. setTopTabSelect sets it from the tapped
     * tab, so tapping the "all" placeholder tab (id -1) switches back to unfiltered paging.
     */
    private int recommendId = -1;
    /**
     * Registered with the hosting BaseActivity. When the finger lifts it posts
     * MAIN_VIEWPAGER_CAN_SCROLL to MainFragment. This undoes the CANT_SCROLL message that the
     * adapter's header-touch callback posts. It returns false, so the touch is never consumed.
     */
    private static class OnTouchEventListener implements BaseActivity.MyTouchListener {

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_OUTSIDE:
                    break;
                case MotionEvent.ACTION_UP:
                    EventPost.post(EventType.MAIN_VIEWPAGER_CAN_SCROLL, MainFragment.class);
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * static_ll_content holds the tab views built by initTitleData. static_scroll_view scrolls
     * them horizontally. static_navi_view is the sticky bar that contains them.
     */
    private LinearLayout static_ll_content;
    private ObservableScrollView static_scroll_view;
    private RelativeLayout static_navi_view;
    /**
     * List index from which the sticky tab bar is shown while scrolling. SetItemShowMode sets it
     * to 2 or 1, or to -1, which disables the sticky bar when there is no tab row. FillData
     * restores it from TTApp.
     */
    private int static_layout_gone_count = 2;
    /**
     * Cleared while a tab-triggered load runs. Tab clicks made in that time only show a "loading"
     * toast.
     */
    public boolean title_item_clickable = true;
    /**
     * Cached copies of the last fetched data. onSaveInstanceState stores each non-empty list in
     * TTApp, FillData reads them back, and initData, clearCache and LOGIN_EXIT reset them to null.
     */
    public List<TTNews> mSubscribeAuthorsNews = null;
    public List<TTNews.RecommendAuthor> mRecommendAuthors = null;
    private List<TTNews.CustomNewsBase> newsBases = null;
    List<TTNews.CustomNewsSecondary> clubs_data = null;

    /**
     * The full row list last given to the adapter. Because SetItemShowMode inserts the header rows
     * before NotifyAdapter stores it, this list already contains those rows.
     */
    List<TTNews> mAllDataList = null;

    private OnTouchEventListener onTouchEventListener;
    /**
     * Parallel arrays indexed by tab position, rebuilt by initTitleData. setTopTabSelect reads
     * index i of each one for tab i, so their length must match newsBases.
     */
    private View[] views;
    private int eachWidth = 0;
    private ImageView[] imgs;
    private TextView[] club_names;
    private RelativeLayout add_more_clubs_layout;
    private int currentTitleId = 0;
    private RelativeLayout[] linearLayouts;
    private TTNews.CustomNewsBase topNewsTitle;
    private final int prePosition = 0;
    public boolean useCache = false;
    private boolean titleSelected = false;

    /**
     * Index of the selected tab, or -1 when none is selected. It is saved to TTApp and reapplied
     * once after a cache restore.
     */
    public int CheckedPosition = -1;
    /**
     * Last horizontal offset of the tab strip. It is saved to TTApp and reapplied after a cache
     * restore. setTopTabSelect and the scroll listener update it.
     */
    public int ScrolledX = 0;

    public RecommendFragment() {
        super();
    }

    /**
     * Used when the fragment is built from a menu entry. The no-argument constructor leaves these
     * attributes at their defaults.
     */
    public RecommendFragment(Menu menu) {
        super();
        initAttr(menu);
    }

    /**
     * A null menu leaves id, selected, template and name unchanged.
     */
    protected void initAttr(Menu menu) {
        if (null != menu) {
            this.id = menu.id;
            this.selected = menu.selected;
            this.template = menu.template;
            this.name = menu.name;
        }
    }

    /**
     * Starts analytics tracking for the page and marks the fragment visible. It may also reload
     * the feed and schedule a redraw.
     */
    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
        visableToUser = true;
        // Because && binds tighter than ||, this runs when the adapter has rows, or when the
        // no-network view is not shown.
        if (adapter != null && adapter.getCount() != 0 || noNetWorkManager.showView() == false) {
            // A reload happens when the login prompt is visible, the last refresh is older than 3
            // * MINUTE, or the list is empty. The loading view is shown first, then FillData
            // decides between the cache and the network.
            if (layout_group.getVisibility() == View.VISIBLE || System.currentTimeMillis() -
                    SPUtils.getInstance().getRecommendRefreshDataTime(value) > MINUTE*3 || null == adapter || adapter.getCount() == 0){
                noNetWorkManager.showLoading();
                FillData();

            }

            // Until the custom mask has been seen, the list is redrawn once, 200 ms later. The
            // null check covers an adapter that is not built yet.
            if (!SPUtils.getInstance().isEverSeeMaskCustom()){
                new Handler().postDelayed(() -> {if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }}, 200);


            }
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return true;
    }

    /**
     * Marks the fragment as no longer visible to the user.
     */
    @Override
    protected void onInvisibleToUser() {
        if (isStartPage) {
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
        visableToUser = false;
    }

    /**
     * Stores the non-empty cached lists and the tab and scroll state in TTApp, so FillData can
     * rebuild the screen without network calls. For authors, it stores the adapter's changed and
     * temporary lists, not mRecommendAuthors itself.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mSubscribeAuthorsNews && mSubscribeAuthorsNews.size() > 0){
            TTApp.getApp().setSubscribeAuthorsNews(mSubscribeAuthorsNews);
        }

        if (null != mRecommendAuthors && mRecommendAuthors.size() > 0){
            TTApp.getApp().setRecommendAuthors(adapter.getChangedRecommendAuthors());
            TTApp.getApp().setTempRecommendAuthors(adapter.getTempRecommendAuthors());
        }

        if (null != newsBases && newsBases.size() > 0){
            TTApp.getApp().setNewsBases(newsBases);
        }

        if (null != clubs_data && clubs_data.size() > 0){
            TTApp.getApp().setClubs_data(clubs_data);
        }

        if (null != mAllDataList && mAllDataList.size() > 0){
            TTApp.getApp().setAllDataList(mAllDataList);
        }

        if (CheckedPosition != -1){
            TTApp.getApp().setCheckedPosition(CheckedPosition);
        }

        if (ScrolledX != 0){
            TTApp.getApp().setScrolledX(ScrolledX);
        }

        // Saved every time, even when the lists are empty, so that a restore keeps the sticky-bar
        // threshold of the rows it rebuilds.
        TTApp.getApp().setStatic_layout_gone_count(static_layout_gone_count);
    }

    /**
     * The order matters: initView creates noNetWorkManager and the views that setListener wires,
     * and initAdapterView creates the adapter that FillData uses. Data is loaded only if the
     * no-network view is not showing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        initView(view);
        setListener();
        initAdapterView();
        if (noNetWorkManager.showView() == false){
            FillData();
        }
        return view;
    }

    /**
     * Logged out, it shows the login prompt and ends the loading state. Logged in, it either drops
     * the cache (last refresh older than 3 * MINUTE) or restores it from TTApp. It then rebuilds
     * from the cache if there is enough data, and otherwise starts the full network chain through
     * initData.
     */
    public void FillData() {
        if (SPUtils.getInstance().isLogin()) {
            layout_group.setVisibility(View.GONE);

            if (System.currentTimeMillis() - SPUtils.getInstance().getRecommendRefreshDataTime(value) > MINUTE*3){
                mSubscribeAuthorsNews = null;
                mRecommendAuthors = null;
                newsBases = null;
                clubs_data = null;
                mAllDataList = null;
            }else {
                mSubscribeAuthorsNews = TTApp.getApp().getSubscribeAuthorsNews();

                adapter.setTempChooseAuthorData(TTApp.getApp().getTempRecommendAuthors());

                mRecommendAuthors = TTApp.getApp().getRecommendAuthors();

                // Authors the user picked for the moment are removed from the suggested list. For
                // example, suggested A, B, C with temporary B leaves A and C in mRecommendAuthors.
                if (null != TTApp.getApp().getTempRecommendAuthors() && TTApp.getApp().getTempRecommendAuthors().size() > 0){
                    if (null != mRecommendAuthors && mRecommendAuthors.size() > 0){
                        for (TTNews.RecommendAuthor bean : TTApp.getApp().getTempRecommendAuthors()){
                            mRecommendAuthors.remove(bean);
                        }
                    }
                }

                newsBases = TTApp.getApp().getNewsBases();

                clubs_data = TTApp.getApp().getClubs_data();

                mAllDataList = TTApp.getApp().getAllDataList();

                static_layout_gone_count = TTApp.getApp().getStatic_layout_gone_count();
            }


            // A cache rebuild needs author data, plus either tabs and the full row list, or
            // suggested clubs. Anything less falls back to initData.
            if ((null != mSubscribeAuthorsNews || null != mRecommendAuthors)) {
                if ((null != newsBases && null != mAllDataList) || null != clubs_data){
                    // After 200 ms, the cached rows go straight to NotifyAdapter (they already
                    // contain the header rows). The saved tab index and scroll offset are
                    // reloaded, so the tasks posted by initTitleData reapply them.
                    new Handler().postDelayed(() -> {
                        adapter.ClearAllData();
                        NotifyAdapter(mAllDataList, false);

                        CheckedPosition = TTApp.getApp().getCheckedPosition();
                        ScrolledX = TTApp.getApp().getScrolledX();

                        useCache = true;

                        initTitleData();
                    }, 200);
                }else{
                    initData();
                }

            }else {
                initData();
            }
        }else{
            layout_group.setVisibility(View.VISIBLE);
            noNetWorkManager.loadFinish();
        }
    }

    /**
     * The footer is inflated against list_view but not attached here; initAdapterView adds it.
     * hideFooter runs before pb_loading and tv_loading are looked up, because hiding only touches
     * footer_view.
     */
    private void initView(View view) {
        activity = (MainActivity) getActivity();

        layout_swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.layout_swipe_refresh);
        list_view = (ListView) view.findViewById(R.id.list_view);
        layout_group = view.findViewById(R.id.layout_group);
        layout_add_recommend = view.findViewById(R.id.layout_add_recommend);
        footer_view = getActivity().getLayoutInflater().inflate(R.layout.footer_view, list_view, false);
        hideFooter();
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        static_navi_view = (RelativeLayout) view.findViewById(R.id.static_navi_view);
        static_scroll_view = (ObservableScrollView) view.findViewById(R.id.static_scroll_view);
        static_ll_content = (LinearLayout) view.findViewById(R.id.static_ll_content);
        add_more_clubs_layout = (RelativeLayout) view.findViewById(R.id.add_more_clubs_layout);

        // The sticky tab bar starts hidden, and the scroll listener shows it once the list passes
        // static_layout_gone_count.
        static_navi_view.setVisibility(View.GONE);
        noNetWorkManager = new NoNetWorkManager((ViewGroup) view);
    }

    /**
     * Wires the touch relay, the add button, list scrolling and paging, swipe refresh, item
     * clicks, the sticky-bar scroll and the no-network callbacks. onDestroy unregisters the touch
     * listener registered here.
     */
    private void setListener() {
        onTouchEventListener = new OnTouchEventListener();
        ((BaseActivity) getActivity()).registerMyTouchListener(onTouchEventListener);
        // The add-recommendation button opens AllRecommendActivity when logged in, and otherwise
        // opens the login screen and clears jump.
        layout_add_recommend.setOnClickListener(v -> {
            if (SPUtils.getInstance().isLogin()){
                ((EventActivity) getActivity()).startActivity(AllRecommendActivity.class);
            }else {
                ((EventActivity) getActivity()).startActivity(RegisterOrLoginActivity.class);
                jump = false;
            }
        });
        // onScroll records whether the list is near its end. When scrolling stops there and the
        // adapter has data, the next page is requested: unfiltered when recommendId is -1,
        // otherwise for the selected tab.
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (mLastItemVisible && adapter.getDataList() != null && adapter.getDataList().size() != 0) {
                        if (recommendId == -1){
                            loadMore();
                        }else {
                            loadMoreFilter();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                View firstVisibleItemChild = list_view.getChildAt(firstVisibleItem);
                // The end counts as reached one row early. For example, with 20 rows including the
                // footer, first visible 12 and 7 visible, 19 >= 19 sets the flag.
                if (totalItemCount > 0 && visibleItemCount + firstVisibleItem >= totalItemCount - 1) {
                    mLastItemVisible = true;
                } else {
                    mLastItemVisible = false;
                }

                // Pull-to-refresh is enabled only when the first row is at the very top.
                // Otherwise, dragging down inside the list would start a refresh.
                layout_swipe_refresh.setEnabled(firstVisibleItem == 0 && (firstVisibleItemChild == null || firstVisibleItemChild.getTop() == 0));

                // For example, with a threshold of 2, the sticky bar appears when row 2 (the tab
                // row) reaches the top. A threshold of -1 keeps the bar hidden.
                if (static_layout_gone_count > 0 && firstVisibleItem>=static_layout_gone_count) {
                    static_navi_view.setVisibility(View.VISIBLE);
                }else{
                    static_navi_view.setVisibility(View.GONE);
                }


            }
        });
        layout_swipe_refresh.setOnRefreshListener(this::swipeToRefresh);
        // Ignored when logged out and for footer clicks. It logs the click, then opens a screen
        // chosen by the row's type string. Rows whose type matches no case, such as the inserted
        // header rows, open nothing.
        list_view.setOnItemClickListener((parent, view, position, id) -> {
            if (!SPUtils.getInstance().isLogin()){
                return;
            }
            if (view != footer_view && adapter.getCount() > 0) {
                TTNews news = adapter.getItem(position);
                LogModel.getInstance().putLogToDb(activity, LogIdEnum.CUSTOM_CONTENT, LogValueFactory
                        .createCustomContentValue(news.id, news.title, news.type, news.authorName));
                if (news != null && news.type != null) {
                    switch (news.type) {
                        // Each case except "8" first marks the item as read, both in MainActivity
                        // and through a SAVE_READ_NEWS_ID event that redraws the list.
                        case "1":// 快讯
                            activity.saveReadNewsId(news.id);
                            saveReadNewsId(news.id);
                            Intent intent = new Intent(activity, NewsFlashActivity.class);
                            intent.putExtra("jump_id", news.id);
                            startActivity(intent);
                            break;
                        case "2":// 详情
                            activity.saveReadNewsId(news.id);
                            saveReadNewsId(news.id);
                            intent = new Intent(getActivity(), NewsDetailActivity.class);
                            intent.putExtra("detailurl", news.detailurl);
                            getActivity().startActivity(intent);
                            break;
                        case "4":// 图集
                            activity.saveReadNewsId(news.id);
                            saveReadNewsId(news.id);
                            intent = new Intent(getActivity(), ImagePagerActivity.class);
                            // The image pager expects a numeric id, so a non-numeric news.id
                            // throws NumberFormatException here.
                            intent.putExtra("jump_id", Integer.parseInt(news.id));
                            getActivity().startActivity(intent);
                            break;
                        case "5":// 视频
                            activity.saveReadNewsId(news.id);
                            saveReadNewsId(news.id);
                            VideoDetailActivity.toVideoDetailActivity(getActivity(), news.id, news.detailurl, news.videourl, news.superVideourl, news.standardVideourl, news.title, news.summary,news.thumbnail, news.authorName, news.authorHeadImage,news.autohrDescription,news.authorId,news.authorSubscribe,news.authorAuthentication);
                            break;
                        case "8":// tt
                            TTVedioActivity.toTTVedioActivity(getActivity(),null,news.url,news.title,news.summary);
                            break;
                        case "10":// 直播
                            // Before opening the live screen, the item is flagged with
                            // go_from_viewpager and the XMPP connection is opened. The item is
                            // then passed whole as a Serializable extra under the key "TTNews".
                            activity.saveReadNewsId(news.id);
                            saveReadNewsId(news.id);
                            news.go_from_viewpager = true;
                            XmppConnection.getInstance().openConnectionAndLogin();
                            intent = new Intent(getActivity(), NewsLiveActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("TTNews", news);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                            break;
                    }
                }
            }
        });

        // Horizontal scrolling of the sticky tab bar is mirrored into the adapter's tab row and
        // kept in ScrolledX, which onSaveInstanceState saves.
        static_scroll_view.setScrollViewListener((scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            adapter.setScrollPosition(scrollX);
            ScrolledX = scrollX;
        });

        // The "more clubs" entry logs a CUSTOM_MORE record with no value, then opens the full
        // recommendation list.
        add_more_clubs_layout.setOnClickListener(v -> {
            LogModel.getInstance().putLogToDb(context,LogIdEnum.CUSTOM_MORE,null);
            activity.startActivity(AllRecommendActivity.class);
        });

        // Refresh from the no-network view reloads only once that view is no longer shown. The
        // other button opens the offline PDF.
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                if(noNetWorkManager.showView() == false){
                    FillData();
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
    }

    /**
     * When offline, it stops the spinner and shows a toast without loading. Unfiltered, or
     * filtered with pending temporary author choices, it does a full initData reload. Otherwise it
     * refetches only the selected tab.
     */
    private void swipeToRefresh() {
        if (!NetworkUtils.isNetworkConnected()) {
            layout_swipe_refresh.setRefreshing(false);
            ToastUtils.getInstance().makeToast(null);
            return;
        }
        if (recommendId == -1){
            initData();
        }else {
            if (adapter.getTempRecommendAuthors() != null && adapter.getTempRecommendAuthors().size() > 0){
                initData();
            }else{
                initFilterData(recommendId);
            }
        }
    }

    /**
     * Scrolls the sticky tab bar. initTitleData uses it to restore ScrolledX.
     */
    public void setScrollPosition(int scrollPosition) {
        static_scroll_view.smoothScrollTo(scrollPosition,0);
    }

    /**
     * The footer is attached before setAdapter, so the list wraps the adapter together with the
     * footer. The adapter receives the swipe layout and this fragment, which it calls back into.
     */
    private void initAdapterView() {
        list_view.addFooterView(footer_view);
        hideFooter();
        adapter = new RecommendAdapter((EventActivity) getActivity(),RecommendFragment.this,layout_swipe_refresh);
        // While the adapter reports a touch on its header, the parent pager is told not to scroll.
        // Lifting the finger (here or in OnTouchEventListener) re-enables it.
        adapter.setIsTouchHeader(isTouch -> {
            if (isTouch){
                EventPost.post(EventType.MAIN_VIEWPAGER_CANT_SCROLL, MainFragment.class);
            }else {
                EventPost.post(EventType.MAIN_VIEWPAGER_CAN_SCROLL, MainFragment.class);
            }
        });
        list_view.setAdapter(adapter);
    }

    /**
     * Starts a full reload. It returns when the list is empty and the no-network view is up. It
     * clears author, tab and club data, starts the spinner, stamps the refresh time, clears the
     * TTApp cache and starts the chain with the subscribed-news request.
     */
    private void initData() {
        if (adapter.getCount() == 0) {
            if (noNetWorkManager.showView()) {
                return;
            }
        }
        mSubscribeAuthorsNews = null;
        adapter.setTempChooseAuthorData(null);
        mRecommendAuthors = null;
        newsBases = null;
        clubs_data = null;
        layout_swipe_refresh.setRefreshing(true);
        SPUtils.getInstance().saveRecommendRefreshDataTime(value);
        clearCache();
        initSubscribeAuthorNews(false);
    }

    /**
     * 拿到订阅的关注
     */
    public void initSubscribeAuthorNews(final boolean refreshSingle) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>(){
            @Override
            public void success(RequestUrl jsonResult) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getList_subscribe();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,new RequestUrlCallback<String>(){
                    @Override
                    public void success(String json) {
                        List<TTNews> newsList = JsonParserUtils.getInitDatas(json, false);

                        if (refreshSingle){
                            if (newsList != null && newsList.size() > 0){
                                // At most five items are kept. For example, 8 returned items
                                // become the first 5, while 3 stay 3.
                                if (newsList.size() >= 5){
                                    mSubscribeAuthorsNews = JsonParserUtils.getInitDatas(json, false).subList(0,5);
                                }else {
                                    mSubscribeAuthorsNews = JsonParserUtils.getInitDatas(json, false);
                                }
                                refreshAuthorNews();
                            }else{
                                initData();
                            }
                        }else{
                            if (newsList != null && newsList.size() > 0){
                                if (newsList.size() >= 5){
                                    mSubscribeAuthorsNews = JsonParserUtils.getInitDatas(json, false).subList(0,5);
                                }else {
                                    mSubscribeAuthorsNews = JsonParserUtils.getInitDatas(json, false);
                                }
                                initTitleBarData();
                            }else{
                                initRecommendAuthor(false);
                            }
                        }

                    }

                    @Override
                    public void failed() {
                        is_loading = false;
                        layout_swipe_refresh.setRefreshing(false);
                        if (adapter.getCount() == 0) {
                            noNetWorkManager.showView(true);
                        }
                    }
                }, "userId", SPUtils.getInstance().getUid(), "type", "2|4|5|10");
            }

            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if (adapter.getCount() == 0) {
                    noNetWorkManager.showView(true);
                }
            }
        });

    }

    /**
     * Gives the adapter the new subscribed-author news and rebinds the existing row view just
     * above the sticky threshold through getView, without resetting the whole list.
     */
    private void refreshAuthorNews(){
        View focusView = list_view.getChildAt(static_layout_gone_count-1);
        adapter.setChooseAuthorNewsData(mSubscribeAuthorsNews);
        adapter.getView(position,focusView,list_view);
    }

    /**
     * 如果没有关注，拿取编辑推荐
     */
    public void initRecommendAuthor(final boolean refreshSingle) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>(){
            @Override
            public void success(RequestUrl jsonResult) {
                String url = TTApp.getApp().initEntity.getApp().getUrls().getEditor_suggest();
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,new RequestUrlCallback<String>(){
                    @Override
                    public void success(String json) {
                        List<TTNews.RecommendAuthor> newsList = JsonParserUtils.parserRecommendAuthor(json);

                        if (refreshSingle) {
                            if (newsList != null && newsList.size() > 0) {
                                mRecommendAuthors = JsonParserUtils.parserRecommendAuthor(json);

                                if (null != mRecommendAuthors){
                                    int size = mRecommendAuthors.size();
                                }
                            }
                        }else{
                            if (newsList != null && newsList.size() > 0) {
                                mRecommendAuthors = JsonParserUtils.parserRecommendAuthor(json);
                            }
                            initTitleBarData();
                        }
                    }

                    @Override
                    public void failed() {
                        is_loading = false;
                        layout_swipe_refresh.setRefreshing(false);
                        if (adapter.getCount() == 0) {
                            noNetWorkManager.showView(true);
                        }
                    }
                }, "userId", SPUtils.getInstance().getUid(),"limit","100");
            }

            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if (adapter.getCount() == 0) {
                    noNetWorkManager.showView(true);
                }
            }
        });
    }

    /**
     * 初始化各小模块数据
     */
    public void initTitleBarData() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_follow_list();

        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,new RequestUrlCallback<String>(){
            @Override
            public void success(String json) {
                newsBases = JsonParserUtils.parserMyRecommend(json);

                if (newsBases != null && newsBases.size() > 0) {
                    // For example, 3 followed tabs become 4 entries: [id -1, t1, t2, t3]. A single
                    // tab gets no "all" entry.
                    if (newsBases.size() > 1) {
                        TTNews.CustomNewsBase newsBean = new TTNews.CustomNewsBase();
                        newsBean.id = -1;
                        newsBases.add(0, newsBean);
                    }
                    adapter.setTitleData(newsBases);
                    initTitleData();
                    initFocusClubsData();
                } else {
                    initRecommendClubData();
                }
            }

            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if (adapter.getCount() == 0) {
                    noNetWorkManager.showView(true);
                }
            }
        },"userId",SPUtils.getInstance().getUid(), "pageNumber","1", "pageSize","50");
        // Runs as soon as the request is sent, not in the callback. It passes the tab strip and
        // the swipe layout to CommonUtils.
        CommonUtils.isSwipeRefreshClash(static_scroll_view, layout_swipe_refresh);
    }

    /**
     * Keeps at most the first 15 suggested clubs and hands them to the adapter. It then builds a
     * list that has only header rows, by calling SetItemShowMode with an empty list.
     */
    public void initRecommendClubData() {
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getCustom_secondary(),new RequestUrlCallback<String>(){
            @Override
            public void success(String json) {
                clubs_data = JsonParserUtils.parseCustomNewsSecondary(json);

                if (clubs_data != null && clubs_data.size() > 0) {
                    if (clubs_data.size() > 15){
                        List<TTNews.CustomNewsSecondary> templist = new ArrayList<>();
                        for (int i = 0; i < 15; i++){
                            templist.add(clubs_data.get(i));
                        }
                        clubs_data = templist;
                        adapter.setRecommendClubsData(clubs_data);
                    }else{
                        adapter.setRecommendClubsData(clubs_data);
                    }
                }
                SetItemShowMode(new ArrayList(),false);
            }

            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if (adapter.getCount() == 0) {
                    noNetWorkManager.showView(true);
                }
            }
        },"pid", "0",  "userId", SPUtils.getInstance().getUid(), "pageNumber", "1");
    }


    /**
     * First page of the unfiltered feed, as part of the full chain. The footer is collapsed but
     * its spinner and "load more" text are prepared. This path sets neither is_loading nor the tab
     * lock.
     */
    public void initFocusClubsData() {
        if (footer_view != null) {
            hideFooter();
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        }
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_list_v2();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,new RequestUrlCallback<String>(){
            @Override
            public void success(String json) {
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
                initDataSuccess(json, false, false, false);
            }

            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if (adapter.getCount() == 0) {
                    noNetWorkManager.showView(true);
                }
            }
        },"userId", SPUtils.getInstance().getUid(), "type", "1|2|4|5|10");
    }

    /**
     * Reload of the unfiltered list from the "all" tab. While is_loading is set the call returns
     * early and leaves the tabs clickable; otherwise they stay locked until a callback resets them.
     */
    public void initFocusClubsDataSingle() {
        if (is_loading) {
            return;
        }
        title_item_clickable = false;
        is_loading = true;
        if (footer_view != null) {
            hideFooter();
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        }
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_list_v2();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,new RequestUrlCallback<String>(){
            @Override
            public void success(String json) {
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
                // multiRecommend is true here, unlike the chained first load. initDataSuccess
                // passes it through to the adapter's refreshNormalNews.
                initDataSuccess(json, false, true, false);
                title_item_clickable = true;
            }

            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if (adapter.getCount() == 0) {
                    noNetWorkManager.showView(true);
                }
                title_item_clickable = true;
            }
        },"userId", SPUtils.getInstance().getUid(), "type", "1|2|4|5|10");
    }
    
    /**
     * Fetches the first page for one followed tab (cwId). Like initFocusClubsDataSingle, it locks
     * the tabs and returns while another load runs. It also stamps the refresh time, so the 3 *
     * MINUTE cache window starts again.
     */
    private void initFilterData(int recomendId) {
        if (is_loading) {
            return;
        }
        title_item_clickable = false;
        is_loading = true;
        if (footer_view != null) {
            hideFooter();
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        }

        SPUtils.getInstance().saveRecommendRefreshDataTime(value);

        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_news_by_id();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,new RequestUrlCallback<String>(){
            @Override
            public void success(String json) {
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
                initDataSuccess(json, false, true, true);
                title_item_clickable = true;
            }

            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                title_item_clickable = true;
                if (adapter.getCount() == 0) {
                    noNetWorkManager.showView(true);
                }
            }
        },"cwId", String.valueOf(recomendId), "type", "1|2|4|5|10");

    }

    /**
     * Next page for the selected tab. The pid of the last item is sent as lastId. It does nothing
     * when the adapter has no last item or a load is running.
     */
    private void loadMoreFilter() {
        if (adapter.getLastItem() == null) {
            return;
        }
        if (is_loading) {
            return;
        }
        is_loading = true;

        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_news_by_id();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,new RequestUrlCallback<String>(){
            @Override
            public void success(String json) {
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
                initDataSuccess(json, true, true, true);
            }

            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if (adapter.getCount() == 0) {
                    noNetWorkManager.showView(true);
                }
            }
        },"cwId", String.valueOf(recommendId), "type", "1|2|4|5|10","lastId", "" + adapter.getLastItem().pid);
    }

    /**
     * Next page of the unfiltered feed, with the same lastId paging. The offline check runs before
     * the guards, so it also clears the spinner and the footer. The footer stays visible during
     * the request and is hidden on success or failure.
     */
    private void loadMore() {
        if (!NetworkUtils.isNetworkConnected()) {
            is_loading = false;
            layout_swipe_refresh.setRefreshing(false);
            ToastUtils.getInstance().makeToast(null);
            hideFooter();

            return;
        }
        if (adapter.getLastItem() == null) {
            return;
        }
        if (is_loading) {
            return;
        }
        is_loading = true;
        showFooter();
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_list_v2();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url,new RequestUrlCallback<String>(){
            @Override
            public void success(String json) {
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
                initDataSuccess(json, true, false, true);
            }

            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if (adapter.getCount() == 0) {
                    noNetWorkManager.showView(true);
                }
                hideFooter();
            }
        },"userId", SPUtils.getInstance().getUid(), "type", "1|2|4|5|10","lastId", "" + adapter.getLastItem().pid);
    }

    /**
     * loadMore true appends a page, and false rebuilds the whole list through SetItemShowMode. An
     * empty first page clears the list and shows the empty/login layout. An empty next page shows
     * the "no more" footer.
     */
    private void initDataSuccess(String json, boolean loadMore, boolean multiRecommend, boolean filter) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        hideFooter();
        List<TTNews> list = JsonParserUtils.parserRecommendNewsList(json);

        if (list != null && list.size() > 0) {
            if (loadMore) {
                adapter.appendDataList(list);
            } else {
                SetItemShowMode(list, multiRecommend);
            }
            layout_group.setVisibility(View.GONE);
        } else {
            if (!loadMore) {
                adapter.clearDataList();
                layout_group.setVisibility(View.VISIBLE);
                hideFooter();
            } else {
                noMore();
            }
        }
    }

    /**
     * Inserts header rows in front of the feed (the list is changed in place) and sets the
     * sticky-bar threshold. Rows in order: type 30 only when custom_init is 2; then 50 if there is
     * subscribed news, else 40 if there are suggested authors; then 22 if newsBases is non-null,
     * else 60, which sets the threshold to -1.
     */
    private void SetItemShowMode(List<TTNews> list, boolean multiRecommend) {
        noNetWorkManager.loadFinish();
        if (SPUtils.getInstance().get_custom_init() == 2){
            TTNews normal_News = new TTNews();
            normal_News.type = "30";
            list.add(0, normal_News);
            // Worked example: custom_init 2, subscribed news present, tabs loaded gives [30, 50,
            // 22, feed...] with threshold 2, so the sticky bar appears when the 22 row reaches the
            // top.
            static_layout_gone_count = 2;

            if (null == mSubscribeAuthorsNews){
                if (null != mRecommendAuthors && mRecommendAuthors.size() > 0){
                    TTNews normal_News1 = new TTNews();
                    normal_News1.type = "40";
                    list.add(1, normal_News1);

                    if (null == newsBases){
                        TTNews normal_News2 = new TTNews();
                        normal_News2.type = "60";
                        list.add(2,normal_News2);
                        static_layout_gone_count = -1;
                    }else {
                        TTNews normal_News2 = new TTNews();
                        normal_News2.type = "22";
                        list.add(2,normal_News2);
                    }
                }else{
                    if (null == newsBases){
                        TTNews normal_News1 = new TTNews();
                        normal_News1.type = "60";
                        list.add(1,normal_News1);
                        static_layout_gone_count = -1;
                    }else {
                        TTNews normal_News1 = new TTNews();
                        normal_News1.type = "22";
                        list.add(1,normal_News1);
                    }
                }
            }else {
                TTNews normal_News1 = new TTNews();
                normal_News1.type = "50";
                list.add(1, normal_News1);

                if (null == newsBases){
                    TTNews normal_News2 = new TTNews();
                    normal_News2.type = "60";
                    list.add(2,normal_News2);
                    static_layout_gone_count = -1;
                }else {
                    TTNews normal_News2 = new TTNews();
                    normal_News2.type = "22";
                    list.add(2,normal_News2);
                }
            }


        }else {
            // Worked example without the 30 row: no subscribed news, suggested authors present,
            // newsBases null gives [40, 60] with threshold -1, so there is no sticky bar.
            static_layout_gone_count = 1;
            if (null == mSubscribeAuthorsNews){
                if (null != mRecommendAuthors && mRecommendAuthors.size() > 0){
                    TTNews normal_News1 = new TTNews();
                    normal_News1.type = "40";
                    list.add(0,normal_News1);

                    if (null == newsBases){
                        TTNews normal_News2 = new TTNews();
                        normal_News2.type = "60";
                        list.add(1,normal_News2);
                        static_layout_gone_count = -1;
                    }else {
                        TTNews normal_News2 = new TTNews();
                        normal_News2.type = "22";
                        list.add(1,normal_News2);
                    }
                }else{
                    if (null == newsBases){
                        TTNews normal_News1 = new TTNews();
                        normal_News1.type = "60";
                        list.add(0,normal_News1);
                        static_layout_gone_count = -1;
                    }else {
                        TTNews normal_News1 = new TTNews();
                        normal_News1.type = "22";
                        list.add(0,normal_News1);
                    }
                }
            }else{
                TTNews normal_News1 = new TTNews();
                normal_News1.type = "50";
                list.add(0, normal_News1);

                if (null == newsBases){
                    TTNews normal_News2 = new TTNews();
                    normal_News2.type = "60";
                    list.add(1,normal_News2);
                    static_layout_gone_count = -1;
                }else {
                    TTNews normal_News2 = new TTNews();
                    normal_News2.type = "22";
                    list.add(1,normal_News2);
                }
            }



        }

        NotifyAdapter(list, multiRecommend);

        // After a rebuild the list always returns to its first row.
        list_view.setSelection(0);
    }

    /**
     * Also used by the cache path in FillData. It keeps the list as mAllDataList and gives the
     * adapter every piece of side data before resetDataList, because the adapter renders the
     * header rows from them.
     */
    public void NotifyAdapter(List<TTNews> list, boolean multiRecommend) {
        layout_swipe_refresh.setRefreshing(false);
        mAllDataList = list;

        adapter.clearDataList();
        adapter.setChooseAuthorNewsData(mSubscribeAuthorsNews);
        adapter.setChooseAuthorData(mRecommendAuthors);

        if (TTApp.getApp().getTempRecommendAuthors() != null && TTApp.getApp().getTempRecommendAuthors().size() > 0){
            adapter.setTempChooseAuthorData(TTApp.getApp().getTempRecommendAuthors());
        }
        adapter.setTitleData(newsBases);
        adapter.setRecommendClubsData(clubs_data);

        adapter.refreshNormalNews(multiRecommend);

        adapter.isFilter(true);
        adapter.resetDataList(list);

        // Counts include the header rows. For example, 2 rows hides the footer's spinner and text,
        // 5 rows (2 headers + 3 news) shows the "no more" text, and 7 or more leaves the footer
        // alone.
        if (list.size() <= 2){
            pb_loading.setVisibility(View.GONE);
            tv_loading.setVisibility(View.GONE);
        }else if (list.size() < 7){
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText(text_no_more);
        }

    }

    /**
     * Rebuilds the horizontal tab strip from newsBases, filling the parallel arrays. With two or
     * more entries, index 0 is the "all" tab and is shown selected. A single tab is shown
     * selected. After layout, a restored selection and scroll offset are reapplied once.
     */
    protected void initTitleData() {
        titleSelected = false;
        if (null != newsBases) {
            if (null != static_ll_content) {
                static_ll_content.removeAllViews();
            }

            views = new View[newsBases.size()];
            imgs = new ImageView[newsBases.size()];
            club_names = new TextView[newsBases.size()];
            linearLayouts = new RelativeLayout[newsBases.size()];
            for (int i = 0; i < newsBases.size(); i++) {
                if (i < newsBases.size()) {
                    topNewsTitle = newsBases.get(i);
                }

                final int position = i;
                View view = LayoutInflater.from(activity).inflate(R.layout.item_recommend_detail_title, null);
                ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
                TextView club_name = (TextView) view.findViewById(R.id.club_name);
                RelativeLayout ll_imge_content = (RelativeLayout) view.findViewById(R.id.ll_imge_content);

                if (i == newsBases.size()) {
                    club_name.setText("管理");
                    club_name.setTextColor(Color.parseColor("#222222"));
                    ivIcon.setBackgroundResource(R.mipmap.icon_add);
                } else {
                    if (i == 0 && newsBases.size() >= 2) {
                        club_name.setText("全部");
                        ll_imge_content.setBackgroundResource(R.drawable.fragment_recommend_club_choosed_item_focus_bg);
                        club_name.setTextColor(Color.parseColor("#222222"));
                        ivIcon.setBackgroundResource(R.mipmap.icon_fragment_recommend_title_all_focus);
                    } else {
                        if (newsBases.size() == 1) {
                            ll_imge_content.setBackgroundResource(R.drawable.fragment_recommend_club_choosed_item_focus_bg);
                        }
                        club_name.setText(topNewsTitle.name);
                        GlideUtils.loadImageView(activity, topNewsTitle.icon, ivIcon);
                    }
                }

                views[i] = view;
                imgs[i] = ivIcon;
                club_names[i] = club_name;
                linearLayouts[i] = ll_imge_content;

                // "All" reloads the unfiltered feed directly. Any other tab posts HAS_NEW_MSG with
                // its position and id, which the HAS_NEW_MSG case of onNotifyThisClass turns into
                // initFilterData. Both paths then highlight the tab.
                view.setOnClickListener(v -> {
                    if (null == newsBases || newsBases.size() < 1) {
                        ToastUtils.getInstance().makeToast("请刷新重试");
                        return;
                    }

                    if (title_item_clickable == false) {
                        ToastUtils.getInstance().makeToast("加载中，请稍后");
                        return;
                    }

                    if (position == 0 && newsBases.size() >= 2) {
                        initFocusClubsDataSingle();
                        setTopTabSelect(newsBases, position, static_scroll_view, 1);
                    } else {
                        EventMessage eventMessage = new EventMessage(EventType.HAS_NEW_MSG, MainActivity.class);
                        eventMessage.putData("position", position);
                        eventMessage.putData("recommendId", newsBases.get(position).id);
                        EventPost.postMainThread(eventMessage);

                        setTopTabSelect(newsBases, position, static_scroll_view, 1);
                        adapter.setClickPosition(newsBases, position, false);
                    }
                });

                static_ll_content.addView(view);
            }


            // Runs after layout, so setTopTabSelect can read view widths. The TTApp copy is reset
            // to -1, so the restored selection is applied only once.
            static_ll_content.post(() -> {
                if (CheckedPosition != -1){
                    adapter.setTitleData(newsBases);
                    adapter.notifyDataSetChanged();
                    setClickPosition(newsBases, CheckedPosition);
                    TTApp.getApp().setCheckedPosition(-1);
                    useCache = false;
                }
            });

            // Restores the horizontal offset of both the adapter's tab row and the sticky bar,
            // then clears the saved value.
            new Handler().postDelayed(() -> {
                if (ScrolledX != 0){
                    adapter.setScrollPosition(ScrolledX);
                    setScrollPosition(ScrolledX);
                    TTApp.getApp().setScrolledX(0);
                    useCache = false;
                }
            }, 100);
        }
        layout_swipe_refresh.setRefreshing(false);
    }

    /**
     * Replaces the tab list and selects the given tab in the sticky bar. initTitleData calls it to
     * reapply a restored selection.
     */
    public void setClickPosition(List<TTNews.CustomNewsBase> mCustomNewsBases,int position){
        newsBases = mCustomNewsBases;
        setTopTabSelect(mCustomNewsBases, position, static_scroll_view, 1);
    }

    /**
     * Selects a tab by id: it sets recommendId, highlights the matching tab, makes that tab
     * unclickable and restyles the others. If the sticky bar is visible, the list jumps to the
     * threshold row. With position_handle 1, a tab after index 0 is scrolled near view.
     */
    private void setTopTabSelect(List<TTNews.CustomNewsBase> mCustomNewsBases, int selPosition, HorizontalScrollView scrollView, int position_handle) {
        currentTitleId = mCustomNewsBases.get(selPosition).id;
        titleSelected = true;
        recommendId = mCustomNewsBases.get(selPosition).id;
        if (static_navi_view.getVisibility() == View.VISIBLE) {
            list_view.setSelection(static_layout_gone_count);
        }

        CheckedPosition = selPosition;

        for (int i = 0; i < mCustomNewsBases.size(); i++) {
            View view = views[i];
            ImageView ivIcon = imgs[i];
            TextView name = club_names[i];
            RelativeLayout ll_imge_content = linearLayouts[i];
            // Average tab width: the content width divided by the tab count. For example, 800 px
            // over 8 tabs is 100.
            eachWidth = scrollView.getChildAt(0).getWidth() / views.length;
            int id = mCustomNewsBases.get(i).id;

            ll_imge_content.setSelected(currentTitleId == id);

            if (currentTitleId == id) {
                ll_imge_content.setBackgroundResource(R.drawable.fragment_recommend_club_choosed_item_focus_bg);
                name.setTextColor(Color.parseColor("#222222"));
                if (i == 0 && mCustomNewsBases != null && mCustomNewsBases.size() > 1) {
                    ivIcon.setBackgroundResource(R.mipmap.icon_fragment_recommend_title_all_focus);
                }
            } else {
                ll_imge_content.setBackgroundResource(R.drawable.fragment_recommend_club_choosed_item_normal_bg);
                name.setTextColor(Color.parseColor("#999999"));
                if (i == 0) {
                    ivIcon.setBackgroundResource(R.mipmap.icon_fragment_recommend_title_all);
                }
            }

            view.setClickable(currentTitleId != id);

            if (currentTitleId == id && position_handle == 1) {
                if (selPosition > 0) {
                    // For example, left 500, width 100 and eachWidth 100 gives 500 + 50 - 50 - 200
                    // = 300, which puts the tab about two tab widths from the left edge.
                    int scrollX = view.getLeft() + view.getMeasuredWidth() / 2 - eachWidth / 2 - (int) (eachWidth * 2.0);
                    scrollView.smoothScrollTo(scrollX, 0);
                    ScrolledX = scrollX;
                } else {
                    if (selPosition < 0) {
                        int scrollX = view.getLeft() + view.getMeasuredWidth() / 2 - eachWidth / 2;
                        scrollView.smoothScrollTo(scrollX, 0);
                        ScrolledX = scrollX;
                    }
                }
            }
        }
    }

    /**
     * Shows the footer with only the "no more" text and releases the loading guard.
     */
    protected void noMore() {
        showFooter();
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
    }

    /**
     * Sends the read id to MainActivity and to this class. This class handles it by redrawing the
     * list after one second.
     */
    protected void saveReadNewsId(String newsId) {
        EventMessage eventMessage = new EventMessage(EventType.SAVE_READ_NEWS_ID, MainActivity.class, RecommendFragment.class);
        eventMessage.putData("id", newsId);
        EventPost.postMainThread(eventMessage);
    }

    /**
     * onPageStart here and onPageEnd in onPause keep analytics page tracking paired with resume
     * and pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Retrying from the no-network view does a full reload.
     */
    @Override
    protected void noNetworkClick() {
        initData();
    }

    /**
     * Removes the touch listener registered in setListener, so the activity stops calling a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        ((BaseActivity) getActivity()).unRegisterMyTouchListener(onTouchEventListener);
        super.onDestroy();
    }

    /**
     * Rebinds one row in place, using its position as the child index.
     */
    private void refreshSingleItem(int position){
        View convertView = list_view.getChildAt(position);
        adapter.getView(position, convertView, list_view);
    }

    /**
     * Handles event-bus messages addressed to this fragment: data refreshes, login changes, tab
     * filtering, scroll-to-top and hint masks.
     */
    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case SAVE_READ_NEWS_ID:
                new Handler().postDelayed(() -> adapter.notifyDataSetChanged(), 1000);
                break;
            case REFRESH:
            // After login or a refresh request, it reloads when logged in, and otherwise shows the
            // login prompt. A pending jump then opens AllRecommendActivity.
            case LOGIN_SUCCESS:
                if (SPUtils.getInstance().isLogin()) {
                    layout_group.setVisibility(View.GONE);
                    initData();
                } else {
                    layout_group.setVisibility(View.VISIBLE);
                }

                if (jump) {
                    ((EventActivity) getActivity()).startActivity(AllRecommendActivity.class);
                    jump = false;
                }
                break;
            case LOGIN_CANCEL:
                 jump = false;
                break;
            // Both values are unboxed from the message, so they must be stored as Integers.
            // Filtering then runs only if no other load is in progress.
            case HAS_NEW_MSG:
                position = (int) eventMessage.getData("position");
                recommendId = (int) eventMessage.getData("recommendId");
                initFilterData(recommendId);
                break;
            case REFRESH_ALL_TYPE:
                initData();
                break;
            // Scrolls to the top and runs the same logic as a pull-to-refresh.
            case TOP:
                list_view.setSelection(0);
                swipeToRefresh();
                break;
            // Resets to the logged-out state: shows the login prompt, sets custom_init back to 2,
            // clears all cached data and restores the default threshold of 2.
            case LOGIN_EXIT:
                layout_group.setVisibility(View.VISIBLE);
                SPUtils.getInstance().save_custom_init(2);
                list_view.setSelection(0);
                clearCache();
                mSubscribeAuthorsNews = null;
                mRecommendAuthors = null;
                newsBases = null;
                clubs_data = null;
                mAllDataList = null;
                static_layout_gone_count = 2;
                break;
            case REFRESH_SUBSCIBED_AUTHOR_NEWS:
                initData();
                break;
            case SHOW_HINT_MASK:
                if (SPUtils.getInstance().isLogin()){
                    isMaskUIShow((ViewGroup) eventMessage.getData("view"),(TextView) eventMessage.getData("more_view"));
                }
                break;
        }
    }

    /**
     * Locates more_view on screen and chooses the author mask layout when the highlighted view is
     * the author recycler, and the general one otherwise. MaskManager then overlays the main
     * activity layout.
     */
    private void isMaskUIShow(ViewGroup customView,TextView more_view){
        int[] location = new int[2];
        more_view.getLocationOnScreen(location);

        int offectID = customView.getId() == R.id.recommend_choose_author_recycleriew ? R.layout.view_mask_custom_author : R.layout.view_mask_custom;
        MaskView.offSet = 1;
        MaskManager.getInstance().setViews(customView, R.id.main_activity_layout, activity.getMainLayout(),activity,
                offectID, 5, location,new MaskManager.OnMaskClickListener() {
                    @Override
                    public void onHighLightClick() {

                    }

                    @Override
                    public void onTextClick() {

                    }
                });
    }

    /**
     * Resets the top padding that hideFooter set, so the footer takes its full height again.
     */
    protected void showFooter() {
        if (null != footer_view) {
            footer_view.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.VISIBLE);
            footer_view.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * A negative top padding equal to the footer's height collapses it inside the list. For
     * example, a 120 px footer gets -120. Before the first layout the height is 0, so only
     * visibility hides it.
     */
    protected void hideFooter() {
        if (null != footer_view) {
            footer_view.setVisibility(View.GONE);
            footer_view.setPadding(0, footer_view.getHeight() * (-1), 0, 0);
        }
    }

    /**
     * Clears every copy held in TTApp, plus the local selection and scroll state, so a later
     * FillData or initTitleData cannot restore stale tabs or offsets.
     */
    private void clearCache(){
        TTApp.getApp().setSubscribeAuthorsNews(null);
        TTApp.getApp().setRecommendAuthors(null);
        TTApp.getApp().setTempRecommendAuthors(null);
        TTApp.getApp().setNewsBases(null);
        TTApp.getApp().setClubs_data(null);
        TTApp.getApp().setAllDataList(null);
        TTApp.getApp().setCheckedPosition(-1);
        TTApp.getApp().setScrolledX(0);

        useCache = false;
        ScrolledX = 0;
        CheckedPosition = -1;
    }
}
