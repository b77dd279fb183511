/*
 * Shows one menu channel's news list and keeps it filled from the network. Each load first obtains
 * the app's endpoint configuration through TTApp.getInitEntity, then posts to the channel URL
 * formed from the solr URL plus the inherited value, parses the reply into TTNews items and hands
 * them to the inherited list adapter. Paging continues from the last item's pid, and channels with
 * template 2 also get a rolling image header. The inherited is_loading flag keeps refreshes and
 * page loads from overlapping. The last raw responses and the pinned suggestion block are kept in
 * fields so the list can be rebuilt after state restore or replaced on later pages.
 */
package com.velvoto.titan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.LiveTextActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.NewListNewsFlashAdapter;
import com.velvoto.titan.adapter.NewsListFragmentListViewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.RollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻列表碎片，显示某一菜单下的新闻列表数据
 */
public class NewsListFragment extends MainBaseFragment {

    /**
     * Bundle key that onViewStateRestored reads the cached list response from.
     */
    private static final String CACHS_DATE_KEY = "cache_data_key";

    /**
     * Bundle key that onViewStateRestored reads the cached header response from.
     */
    private static final String CACHS_HEAD_DATE_KEY = "cache_head_data_key";

    /**
     * The carousel lists below are parallel: index i of each one describes headDataList item i,
     * and initHeadDataSuccess clears and refills them together.
     */
    private final List<String> titleList = new ArrayList<>();

    private final List<String> urlImgList = new ArrayList<>();

    /**
     * Dot indicator views, one per carousel image, rebuilt by initDot and passed to RollViewPager.
     */
    private final List<View> viewList = new ArrayList<>();

    private final List<String> contentList = new ArrayList<>();

    private LinearLayout ll_top_news_viewpager;

    private TextView news_title;

    private LinearLayout dots_ll;

    /**
     * Header carousel items parsed from the last header response.
     */
    private List<TTNews> headDataList;

    /**
     * Raw body of the last successful list load, kept so restoreData can re-run initDataSuccess
     * without a request.
     */
    private String initdataJson;

    /**
     * Raw body of the last header load; restoreData replays it only when a list response was also
     * cached.
     */
    private String initHeaddataJson;

    /**
     * Adapter for the news-flash header's RecyclerView, created in initNewFlash and filled by
     * initNewFlashData.
     */
    private NewListNewsFlashAdapter mNewListNewsFlashAdapter;

    /**
     * Suggested items currently at the top of the adapter list, so loadMoreSuccess can remove
     * exactly these before putting newer ones in their place.
     */
    private List<TTNews> suggest_list = null;//所有频道的固定推荐

    /**
     * Menu given to the one-argument constructor; only that constructor sets it, so the channel
     * log falls back to an empty name otherwise.
     */
    private Menu mMenu;

    @Override
    protected boolean onFirstVisibleToUser() {
        // Loads only when the list already has items or showView() reports false; every path
        // returns false.
        if ((adapter != null && adapter.getCount() != 0) || !noNetWorkManager.showView()) {
            // Skips the load while another request holds is_loading, so the delayed refresh cannot
            // start a second one.
            if(is_loading){
                return false;
            }
            // The 50 ms delay posts the spinner and initData to the main thread after the current
            // visibility callback has finished.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
            },50);
            // Records a channel view log under the menu name, or under an empty name when no menu
            // or name is set.
            LogModel.getInstance().putLogToDb(TTApp.c(), LogIdEnum.CHANNELOTHER,LogValueFactory.createChannelotherValue((mMenu!=null&&mMenu.name!=null)?mMenu.name:"", LogValueFactory.ValueEnum.LISTTYPE_ALL));
            return false;
        } else {
            return false;
        }

    }

    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // Refreshes when the list is missing or empty, or when more than MINUTE * 5 has passed
        // since the time SPUtils saved for this channel value; the success path of initData saves
        // that time again.
        if (adapter==null||adapter.getCount() == 0 || System.currentTimeMillis() - SPUtils.getInstance().getRefreshDataTime(value) > MINUTE * 5L) {
            if(is_loading){
                return;
            }
            noNetWorkManager.showLoading();
            startRefresh();
        }
    }

    @Override
    protected void onInvisibleToUser() {
        // Ends the analytics page only when isStartPage is set.
        if(isStartPage){
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

    /**
     * Shows the swipe spinner before loading; initDataSuccess or a failure path turns it off
     * again.
     */
    private void startRefresh(){
        layout_swipe_refresh.setRefreshing(true);
        initData();
    }

    public NewsListFragment() {

    }

    /**
     * Keeps the menu for logging as well as passing it to the base class.
     */
    public NewsListFragment(Menu min) {
        super(min);
        mMenu= min;
    }

    /**
     * This form does not set mMenu, so the channel log uses an empty name.
     */
    public NewsListFragment(MainFragment mainFragment, Menu minCopy) {
        super(mainFragment, minCopy);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A null bundle means a fresh start, so there is nothing to restore.
        if(savedInstanceState!=null){
            initdataJson=savedInstanceState.getString(CACHS_DATE_KEY,null);
            initHeaddataJson=savedInstanceState.getString(CACHS_HEAD_DATE_KEY,null);
            restoreData();
        }
    }

    /**
     * Picks the cheapest way to show data again: redraw existing items, else replay the cached
     * JSON, else fetch.
     */
    private void restoreData(){
        if(adapter!=null){
            if(adapter.getCount()!=0){
                // Items already in the adapter only need a redraw.
                adapter.refreshData();
            }else{
                if(!TextUtils.isEmpty(initdataJson)){
                    // Replays the cached list response; the header is replayed only inside this
                    // branch, so a cached header is used only when a list response was also
                    // cached.
                    initDataSuccess(initdataJson);
                    if(!TextUtils.isEmpty(initHeaddataJson)){
                        initHeadDataSuccess(initHeaddataJson);
                    }
                }else{
                    // When there is nothing cached, fetches only if the first-visible callback is
                    // no longer pending; otherwise onFirstVisibleToUser does the load.
                    if(!isFirstVisibleToUser()){
                        startRefresh();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void noNetworkClick() {
        // Lets the no-network view's retry start a full refresh with the spinner.
        startRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses a separate list background for the channel named "视频", picking the night colour
        // when night mode is on.
        if (name != null && name.equals("视频")) {
            list_view.setBackgroundColor(getResources().getColor(TTApp.getApp().getIsNight() ? R.color.night_color_list : R.color.color_f2f2f2));
        }
    }

    @Override
    protected void init(LayoutInflater inflater) {
        // Builds the views the base class places around the list; template decides which header
        // layout is used.
        root_view = inflater.inflate(R.layout.fragment_news_list, null);
        noNetWorkManager= new NoNetWorkManager((ViewGroup) root_view);
        if (template==2) {
            // Template 2 uses the image carousel header and keeps references to its pager
            // container, title and dot row for initHeadDataSuccess.
            header_view = inflater.inflate(R.layout.header_view_fragment_news_list, list_view, false);
            //将广告图片的宽和高设置为手机宽的一半
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            // Example: a 1080 px wide screen gives a 1080 x 540 header.
            int height = width / 2;
            AbsListView.LayoutParams p = new AbsListView.LayoutParams(width, height);
            header_view.setLayoutParams(p);
            // Stays hidden until initHeadDataSuccess has at least one carousel item.
            header_view.setVisibility(View.GONE);

            ll_top_news_viewpager = (LinearLayout) header_view.findViewById(R.id.ll_top_news_viewpager);
            news_title = (TextView) header_view.findViewById(R.id.news_title);
            dots_ll = (LinearLayout) header_view.findViewById(R.id.dots_ll);
        }else{
            // Every other template gets the news-flash header layout, hidden as well.
            header_view=inflater.inflate(R.layout.header_view_news_flash,list_view,false);
            //初始化新闻快讯的头部布局
            header_view.setVisibility(View.GONE);
        }

        // The footer's pb_loading and tv_loading are switched between loading and "已显示全部" by the
        // load methods.
        footer_view = inflater.inflate(R.layout.footer_view, null);
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        if (name != null) {
            // The adapter is told whether this is the "视频" channel and receives sctionpath;
            // without a name it gets the two-argument form.
            return new NewsListFragmentListViewAdapter(activity, name.equals("视频"),sctionpath);
        } else {
            return new NewsListFragmentListViewAdapter(activity, false);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        list_view.setOnItemClickListener((adapterView, view, position, id) -> {
            // Ignores taps on the footer and taps on an empty list; items with a null type do
            // nothing.
            if (view != footer_view&& adapter.getCount() > 0) {
                TTNews news = (TTNews) adapter.getItem(position);
                if(news==null||news.type==null){
                    return;
                }
                // Routes by the item's type string; any type not listed here is ignored.
                switch (news.type){
                    // Types 0, 3 and 7 all open TTVedioActivity with the share URL and record the
                    // id only when it is present.
                    case "0":
                        if(news.id!=null){
                            saveReadNewsId(news.id);
                        }
                        TTVedioActivity.toTTVedioActivity(activity,null,news.shareurl,news.title,news.summary);
                        break;
                    // Types 1, 2, 4, 5 and 10 record the read id without a null check.
                    case "1":
                        saveReadNewsId(news.id);
                        Intent flash = new Intent(activity, NewsFlashActivity.class);
                        flash.putExtra("jump_id", news.id);
                        startActivity(flash);
                        break;
                    case "2":
                        saveReadNewsId(news.id);
                        Intent intent2=new Intent(getActivity(),NewsDetailActivity.class);
                        intent2.putExtra("detailurl",news.detailurl);
                        getActivity().startActivity(intent2);
                        break;
                    case "3":
                        if(news.id!=null){
                            saveReadNewsId(news.id);
                        }
                        TTVedioActivity.toTTVedioActivity(activity,null,news.shareurl,news.title,news.summary);
                        break;
                    case "4":
                        saveReadNewsId(news.id);
                        Intent intent1 = new Intent(activity, ImagePagerActivity.class);
                        /**
                         * 图片类型 跳图集
                         * jumpId  news==>id
                         */
                        intent1.putExtra("jump_id", Integer.parseInt(news.id));
                        activity.startActivity(intent1);
                        break;
                    case "5":
                        saveReadNewsId(news.id);
                        VideoDetailActivity.toVideoDetailActivity(activity, news.id, news.detailurl, news.videourl, news.superVideourl, news.standardVideourl, news.title, news.summary, news.thumbnail, news.authorName, news.authorHeadImage, news.autohrDescription, news.authorId, news.authorSubscribe, news.authorAuthentication);
                        break;
                    case "7":
                        if(news.id!=null){
                            saveReadNewsId(news.id);
                        }
                        TTVedioActivity.toTTVedioActivity(activity,null,news.shareurl,news.title,news.summary);
                        break;
                    // Type 8 opens the item's own url instead of the share url and does not record
                    // it as read.
                    case "8":
                        TTVedioActivity.toTTVedioActivity(activity,null,news.url,news.title,news.summary);
                        break;
                    case "10":
                        saveReadNewsId(news.id);
                        news.go_from_viewpager = true;
                        // Starts the XMPP connection and login before the live screen opens; the
                        // item itself is passed as a Serializable extra.
                        XmppConnection.getInstance().openConnectionAndLogin();
                        Intent live_Intent = new Intent(activity, NewsLiveActivity.class);
                        Bundle b = new Bundle();
                        news.go_from_viewpager = true;
                        b.putSerializable("TTNews", news);
                        live_Intent.putExtras(b);
                        activity.startActivity(live_Intent);
                        break;
                }
            }

        });
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // Retries only when showView() reports false.
                if(!noNetWorkManager.showView()){
                    initData();
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
    }

    @Override
    protected void initData() {
        // With an empty list, returns early when showView() reports true; with items already shown
        // it always loads.
        if((adapter==null||adapter.getCount()==0)&&noNetWorkManager.showView()){
            return;
        }
        // Every load first waits for the app's endpoint configuration; initEntity fields are read
        // only inside this callback, and a failure here leaves the spinner as it is.
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl url) {
                // Set only after the configuration arrives; each path that ends the load sets it
                // back to false.
                is_loading = true;
                try {
                    if (value != null) {
                        // Records the refresh time that onVisibleToUser compares against.
                        SPUtils.getInstance().saveRefreshDataTime(value);
                    } else {
                        LogUtils.logE(TAG, "min is null or min.value is null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (NetworkUtils.isNetworkConnected()) {
                    if (footer_view != null) {
                        // Resets the footer to its loading state so earlier "已显示全部" text does not
                        // remain after a refresh.
                        hideFooter();
                        pb_loading.setVisibility(View.VISIBLE);
                        tv_loading.setText("加载更多...");
                    }
                } else {
                    LogUtils.logE(TAG, "fragment : " + getClass().getSimpleName() + " , visibily to be user : " + isVisibleToUser());
                    if (isVisibleToUser()) {
                        NetworkUtils.noNetworkToast();
                    }
                    // Offline: stops the spinner and clears is_loading so a later refresh can run;
                    // the toast appears only when this fragment is visible.
                    layout_swipe_refresh.setRefreshing(false);
                    is_loading = false;
                    return;
                }
                if (template == 2) {
                    // The carousel header is fetched alongside the list only for template 2.
                    initHeadData();
                }
                // A channel value that is empty or the text "null" cannot form a list URL, so the
                // bottom menu is reloaded instead.
                if (value != null && !value.equals("") && !value.equals("null")) {
                    //有标识符
                    int list_type = SPUtils.getInstance().getHas_literlive().equals("") ? 1 : Integer.parseInt(SPUtils.getInstance().getHas_literlive());
                    String s= TTApp.getApp().initEntity.getApp().getUrls().getSolr_url();
                    String url1 = s+value;
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url1, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String object) {
                            initDataSuccess(object);
                        }

                        @Override
                        public void failed() {
                            // Calls showView() only while the no-network view is showing; onError
                            // shows it when the list is empty.
                            if(noNetWorkManager.isShow()){
                                noNetWorkManager.showView();
                            }
                            layout_swipe_refresh.setRefreshing(false);
                            hideFooter();
                            onError();
                            is_loading = false;
                        }
                    },"version","2","list_type",list_type==1?"1":"2");
                } else {
                    NetworkUtils.getInstance().load_news_bottom_menu(MainFragment.class);
                }
            }

            @Override
            public void failed() {

            }
        });

    }

    /**
     * Shows the no-network view only when there are no items to fall back on.
     */
    private void onError() {
        if (adapter.getCount() == 0) {
            noNetWorkManager.showView(true);
        }

    }
    private void initNewFlash(){
        // Wires the flash header's RecyclerView, adapter and "more" row; these views exist only in
        // the non-template-2 header layout.
        RecyclerView recyclerView=(RecyclerView) header_view.findViewById(R.id.recycler_content);
        RelativeLayout rl_more=(RelativeLayout) header_view.findViewById(R.id.rl_more);
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        mNewListNewsFlashAdapter=new NewListNewsFlashAdapter(activity);
        recyclerView.setAdapter(mNewListNewsFlashAdapter);

        mNewListNewsFlashAdapter.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                TTNews ttNews= mNewListNewsFlashAdapter.getItem(position);
                // A nonzero relation_news_id means the item may point to another article, so the
                // current record is fetched again before choosing a screen.
                if(ttNews.relation_news_id!=0){
                    TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                        @Override
                        public void success(RequestUrl url) {
                            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getNews_one()+ttNews.id, new RequestUrlCallback<String>() {
                                @Override
                                public void success(String s) {
                                    try {
                                        JSONObject jsonObject=new JSONObject(s);
                                        if("success".equals(jsonObject.optString("type"))){
                                            JSONObject content=jsonObject.optJSONObject("content");
                                            if(content!=null){
                                                // If the fresh record no longer has a relation, the
                                                // item opens as a plain flash.
                                                if(content.optInt("relation_news_id")==0){
                                                    Intent intent=new Intent(getActivity(),NewsFlashActivity.class);
                                                    intent.putExtra("ttNews",ttNews);
                                                    startActivity(intent);
                                                }else{
                                                    // Otherwise the related type picks a route for
                                                    // IntentUtils.intent: 10 events, 2 perusal, 4 pics,
                                                    // 5 video, and anything else flash.
                                                    switch (ttNews.relation_news_type){
                                                        case 10:
                                                            ttNews.type="events";
                                                            break;
                                                        case 2:
                                                            ttNews.type="perusal";
                                                            break;
                                                        case 4:
                                                            ttNews.type="pics";
                                                            break;
                                                        case 5:
                                                            ttNews.type="video";
                                                            break;
                                                        default:
                                                            ttNews.type="flash";
                                                            break;
                                                    }
                                                    // A flash jumps to its own id, which must parse as
                                                    // an int; every other route jumps to the related
                                                    // article id.
                                                    if("flash".equals(ttNews.type)){
                                                        ttNews.jump_id=Integer.valueOf(ttNews.id);
                                                    }else{
                                                        ttNews.jump_id=ttNews.relation_news_id;
                                                    }
                                                    // Assumes the host activity is a BaseActivity.
                                                    IntentUtils.intent((BaseActivity) getActivity(), ttNews);
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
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
                }else{
                    Intent intent=new Intent(getActivity(),NewsFlashActivity.class);
                    intent.putExtra("ttNews",ttNews);
                    startActivity(intent);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        rl_more.setOnClickListener(v -> {
            // Opens the full live-text list for this channel's name and value.
            Intent intent2=new Intent(getActivity(),LiveTextActivity.class);
            intent2.putExtra("name",name);
            intent2.putExtra("value",value);
            getActivity().startActivity(intent2);
        });
    }
    private void initNewFlashData(JSONArray jsonDataList){
        List<TTNews> ttNewsList=JsonParserUtils.getLiveTextDatas(jsonDataList);
        // Shows at most five flashes: eight parsed items become the first five, three stay three.
        List<TTNews> newsList=(ttNewsList.size()>5)?ttNewsList.subList(0,5):ttNewsList;
        mNewListNewsFlashAdapter.resetDataList(newsList);
    }
    @Override
    protected void loadMore() {
        // Returns before any request while a refresh or earlier page is still running.
        if(is_loading){
            return;
        }
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl url) {
                is_loading = true;
                // The empty branch means connected; offline it toasts, hides the footer and clears
                // is_loading.
                if (NetworkUtils.isNetworkConnected()) {
                } else {
                    NetworkUtils.noNetworkToast();
                    hideFooter();
                    layout_swipe_refresh.setRefreshing(false);
                    is_loading = false;
                    return;
                }
                /**
                 * 若是没有节点id则不加载更多
                 */
                if (adapter.getLastItem() == null) {
                    return;
                }

                showFooter();
                // list_type is derived as in initData; the request also sends lastid, the last
                // item's pid, so the server continues after it.
                int list_type = SPUtils.getInstance().getHas_literlive().equals("") ? 1 : Integer.parseInt(SPUtils.getInstance().getHas_literlive());
                String s= TTApp.getApp().initEntity.getApp().getUrls().getSolr_url();
                String url1 = s+value;
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url1, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String object) {
                        loadMoreSuccess(object);
                    }

                    @Override
                    public void failed() {
                        // A failed page clears is_loading and hides the footer while keeping the
                        // items already shown.
                        is_loading = false;
                        showNoNetworkToast(false);
                        layout_swipe_refresh.setRefreshing(false);
                        hideFooter();
                    }
                }, "list_type",list_type==1?"1":"2","lastid",""+((TTNews) adapter.getLastItem()).pid);
            }

            @Override
            public void failed() {

            }
        });

    }

    @Override
    protected void initDataSuccess(String response) {
        // Each successful refresh clears the loading view, caches the response for restoreData and
        // ends the loading state.
        super.initDataSuccess(response);
        noNetWorkManager.loadFinish();
        initdataJson=response;
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null) {
            showFooter();
        }
        List<TTNews> list = null;
        // The same response is parsed twice: false gives the regular items and true gives the
        // suggested block, which is stored in suggest_list.
        list = JsonParserUtils.getNewsListDatas(response, false);
        suggest_list = JsonParserUtils.getNewsListDatas(response, true);
        if (list != null && list.size() > 0) {
            if (suggest_list != null && suggest_list.size() > 0) {
                // Suggestions go in front of the regular items; example: 6 regular plus 2
                // suggested is 8 items, fewer than 10, so the footer shows "已显示全部".
                list.addAll(0, suggest_list);
            }
            adapter.resetDataList(list);
            if (adapter.getCount() < 10) {
                tv_loading.setText("已显示全部");
                pb_loading.setVisibility(View.GONE);
            }
        } else {
            // An empty regular list starts paging at once; if no suggestions were shown either,
            // loadMore finds no last item and returns before any request.
            loadMore();
        }
        // Scrolls back to the top after the list has been replaced.
        list_view.setSelection(0);
    }


    private void loadMoreSuccess(String response) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null) {
            showFooter();
        }

        // Each page may bring its own suggested block along with regular items.
        List<TTNews> list = JsonParserUtils.getNewsListDatas(response, false);
        List<TTNews> list2 = JsonParserUtils.getNewsListDatas(response, true);
        // New suggestions replace the previous ones at the top; the removal only happens when
        // suggest_list is not null, so pages before a first refresh skip it.
        if (list2 != null && list2.size() > 0 && suggest_list != null && list2.size() > 0) {
            adapter.getDataList().removeAll(suggest_list);
            adapter.getDataList().addAll(0, list2);
            suggest_list = list2;
        }
        if (list != null && list.size() > 0) {
            adapter.appendDataList(list);
            if (adapter.getCount() < 10) {
                // A list still below 10 items asks for another page at once, which repeats until
                // there are 10 items or a page comes back empty.
                loadMore();
            }
        } else {
            // An empty page means the end of the list, so the footer stops its spinner and shows
            // "已显示全部".
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }
    }

    /**
     * 获取顶部数据
     */
    private void initHeadData() {
        // The header uses the www base and its handle path instead of the app base used by the
        // list.
        String url = TTApp.getApp().initEntity.getWww().getUrls().getHandle();
        if(header_view!=null){
            // Hidden while loading, so an older carousel is not shown over a failed or empty
            // reply.
            header_view.setVisibility(View.GONE);
        }
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getWww().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                initHeadDataSuccess(s);
            }

            @Override
            public void failed() {
                if (header_view != null) header_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置顶部viewpager显示的数据
     */
    private void initHeadDataSuccess(String response) {
        // Cached so restoreData can rebuild the carousel without a request.
        this.initHeaddataJson=response;
        headDataList = JsonParserUtils.getNewsListDatas(response);
        // Cleared first so a reload replaces the carousel instead of adding to it.
        titleList.clear();
        urlImgList.clear();
        contentList.clear();
        if (headDataList != null && headDataList.size() > 0) {
            for (int i = 0; i < headDataList.size(); i++) {
                titleList.add(headDataList.get(i).shorttitle);
                urlImgList.add(headDataList.get(i).imgurl);
                contentList.add(headDataList.get(i).detailurl);
            }
            // Dots are built from urlImgList, so this must run after the lists are filled and
            // before RollViewPager receives viewList.
            initDot();
            RollViewPager viewpager = new RollViewPager(activity, this, viewList, headDataList);
            viewpager.initTitleList(news_title, titleList);
            viewpager.initImgUrlList(urlImgList);
            viewpager.initContentList(contentList);
            viewpager.initAdapter();
            // The previous pager is stopped before it is removed so its rolling stops; this
            // assumes the container's first child is a RollViewPager added here.
            if(ll_top_news_viewpager.getChildCount()>0){
                ((RollViewPager)ll_top_news_viewpager.getChildAt(0)).stopRoll();
            }
            ll_top_news_viewpager.removeAllViews();
            ll_top_news_viewpager.addView(viewpager);
            viewpager.startRoll();
            header_view.setVisibility(View.VISIBLE);
            // The listener returns false, so touch events still reach the pager's own handling.
            viewpager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        } else {
            header_view.setVisibility(View.GONE);
        }

    }

    private void initDot() {
        /**** 初始化显示Item点 ****/
        try {
            dots_ll.removeAllViews();
            viewList.clear();
            //以item数据长度 为循环初始视图条件
            for (int i = 0; i < urlImgList.size(); i++) {
                View view = new View(getActivity());
                if (i == 0) {
                    view.setBackgroundResource(R.mipmap.dot_focus);
                } else {
                    view.setBackgroundResource(R.mipmap.dot_normal);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(6), DensityUtils.dip2px(6));
                view.setLayoutParams(params);
                // Margins of 5 px, not dp, are set on the params object after it was assigned; it
                // is the same object, so they apply at the next layout.
                params.setMargins(5, 0, 5, 0);
                dots_ll.addView(view);
                viewList.add(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Redraws the rows on stop so read state saved while the fragment was shown is drawn the
        // next time it appears.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        switch (msg.getType()) {
            case NETWORD_CONNECTED:
                LogUtils.logE(TAG, "name = " + name + ", isVisibleToUser = " + isVisibleToUser());
                // Reconnecting reloads only the fragment the user can see, so hidden channels do
                // not all fetch at once.
                if (isVisibleToUser()) {
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
                break;
            case TOP:
                // Jumps to the top first, then refreshes with the spinner.
                list_view.setSelection(0);
                startRefresh();
                break;
            case NOTIFY_INIT:
                Menu min = (Menu) msg.getData("min");
                // Re-reads the channel attributes from the Menu carried in the event under "min".
                initAttr(min);
                break;
            case SAVE_READ_NEWS_ID:
                // Redraws so items just marked as read change their look.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
