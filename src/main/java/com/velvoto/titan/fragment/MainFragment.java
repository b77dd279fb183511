/*
 * Builds the home screen's horizontal channel strip and a pager with one page per channel, and
 * keeps the highlighted tab, strip scroll and pager page in step. onCreateView binds views, starts
 * the search-hint request and registers listeners, and onActivityCreated then builds the tabs
 * through initTopTab. initTopTab reads the menu list from TTApp; if it is empty, it requests the
 * menu and returns, and the strip is rebuilt when an ON_LOAD_MENU_SUCCESS or CHANNEL_CHANGE event
 * reaches onNotifyThisClass. Tab clicks, pager swipes and the activity's tab listener all go
 * through setTopTabSelect, which updates the shared position and tab fields.
 */
package com.velvoto.titan.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.ChannelActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.SearchActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.LazyLoadingFragment;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.SearchHotBean;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.video_list.VideoListLayoutFragment;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MainFragment extends LazyLoadingFragment {

    public static final String MAIN_KEY_ID = "id";
    public static final String MAIN_KEY_NAME = "name";
    public static final String MAIN_KEY_SELECTED = "selected";
    public static final String MAIN_KEY_TEMPLATE = "template";
    public static final String MAIN_KEY_VALUE = "value";

    private View root_view;
    private RelativeLayout layout_menu_click;
    private CustomViewPager view_pager;
    private HorizontalScrollView scroll_view;
    private LinearLayout layout_group_top;
    /**
     * Parallel arrays indexed like min_list: tab root view, label and underline image. They are
     * replaced on every initTopTab.
     */
    private View[] views;
    private TextView[] tvs;
    private ImageView[] ivs;
    /**
     * Menu list from TTApp; index i is tab i, page i of the pager and entry i of views, tvs and
     * ivs.
     */
    private List<Menu> min_list;
    private List<EventFragment> fragments;
    private LinearLayout layout_top_tab;
    private View header_search_btn;
    private View header_music_btn;
    private TextView tv_search_word;

    private MainActivity activity;

    /**
     * Menu id of the selected channel. Highlighting compares ids, not indices, so two menus
     * sharing an id would both show as selected.
     */
    private int tab = 0;
    private CustomTabListener mCustomTabListener;
    private ImageView iv24hLeader;
    /**
     * Set once the strip is scrolled; it stops the delayed 24h leader image from appearing. The
     * listener that sets it exists only on API 23+.
     */
    private boolean scolled = false;

    protected View layout_no_netwrok;
    protected View tv_refresh;
    protected ImageView iv_no_network;
    protected TextView tv_network_msg;

    public MainFragment() {
    }

    public MainFragment(MainFragment fragment, Map<String, String> map) {
    }

    public void setCustonTabLisitener(CustomTabListener listener) {
        this.mCustomTabListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_main, null);
        // The host must be MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) getActivity();
        // init must run first: it binds the views and creates noNetWorkManager, which initListener
        // uses.
        init();
        initData();
        initListener();
        return root_view;
    }

    private void init() {
        header_search_btn = root_view.findViewById(R.id.layout_search_area);
        tv_search_word = root_view.findViewById(R.id.tv_search_word);
        layout_top_tab = root_view.findViewById(R.id.layout_top_tab);
        layout_group_top = root_view.findViewById(R.id.layout_group_top);
        layout_menu_click = root_view.findViewById(R.id.layout_menu_click);
        view_pager = root_view.findViewById(R.id.view_pager);
        scroll_view = root_view.findViewById(R.id.scroll_view);
        iv24hLeader = root_view.findViewById(R.id.iv_24h_leader);
        // The leader image and the tab strip stay hidden until initTopTab has filled the strip.
        iv24hLeader.setVisibility(View.GONE);
        layout_top_tab.setVisibility(View.GONE);

        layout_no_netwrok = root_view.findViewById(R.id.layout_no_netwrok);
        tv_refresh = root_view.findViewById(R.id.tv_refresh);
        iv_no_network = root_view.findViewById(R.id.iv_no_network);
        tv_network_msg = root_view.findViewById(R.id.tv_network_msg);

        // Keeps three pages on each side of the current one alive, so nearby channels are not
        // rebuilt on every swipe.
        view_pager.setOffscreenPageLimit(3);

        // The fragment_main root must be a RelativeLayout for this cast.
        noNetWorkManager = new NoNetWorkManager((RelativeLayout) root_view);
    }
    private void initData() {
        initSearchHint();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try{
            // Tabs are built only when showView() returns false. Otherwise the refresh callback,
            // the NO_NETWORK_REFRESH event or onVisibleToUser builds them later.
            if (!noNetWorkManager.showView()) {
                initTopTab(activity.getLayoutInflater());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shown at most while the stored first-time flag holds. After 10 seconds, unless the strip has
     * been scrolled, the image appears and the 2-second timer hides it and records it as seen.
     */
    private void init24hLeader(){
        if (SPUtils.getInstance().isFirst24hLeader()){
            new Handler().postDelayed(() -> {
                if (scolled)
                    return;
                iv24hLeader.setVisibility(View.VISIBLE);
                startTimer();
            }, 10000);
        }
    }

    private void initTopTab(LayoutInflater inflater) {
        try{
            min_list = TTApp.getApp().getListTop();
            // With no menu yet, the strip, arrays and pager are left untouched until an event
            // triggers a rebuild.
            if (min_list == null || min_list.size() == 0) {
                NetworkUtils.getInstance().load_news_bottom_menu(MainFragment.class);
                return;
            }

            // Pages are created before tabs, so the pager has items when setTopTabSelect calls
            // setCurrentItem.
            initFragments();

            // Clears old tabs, so a rebuild after CHANNEL_CHANGE does not duplicate them.
            layout_group_top.removeAllViews();
            views = new View[min_list.size()];
            tvs = new TextView[min_list.size()];
            ivs = new ImageView[min_list.size()];

            for (int i = 0; i < min_list.size(); i++) {
                Menu menu = min_list.get(i);
                View view = inflater.inflate(R.layout.layout_bottom_tab, null);
                TextView tv_tab = view.findViewById(R.id.tv_tab);
                ImageView iv_line = view.findViewById(R.id.iv_line);
                ImageView iv_tab = view.findViewById(R.id.iv_tab);

                // Underlines start hidden; setTopTabSelect shows only the selected one.
                iv_line.setVisibility(View.GONE);
                tv_tab.setText(menu.name);
                tv_tab.setTextSize(15);
                views[i] = view;
                tvs[i] = tv_tab;
                ivs[i] = iv_line;

                int finalI = i;
                view.setOnClickListener((v) -> {
                    String value = "{\"name\":\"" + menu.name + "\",\"sctionpath\":\"" + menu.sctionpath + "\"}";
                    // Logs event "0101" with a JSON value holding the menu's name and sctionpath.
                    NetworkUtils.getInstance().sendEventLogs("0101", value, context);

                    // Tapping the second tab (index 1) also posts SWITCH to RecommendFragment, but
                    // only when a uid is stored.
                    if (finalI == 1) {
                        if (SPUtils.getInstance().getUid() != null) {
                            EventPost.post(EventType.SWITCH, RecommendFragment.class);
                        }
                    }
                    setTopTabSelect(finalI);
                });
                // The listener gets the index-1 tab view only if it was registered before this
                // loop runs.
                if (i == 1) {
                    if (mCustomTabListener != null)
                        mCustomTabListener.OnCustomTabShow(view);
                }
                layout_group_top.addView(view);
            }
            layout_top_tab.setVisibility(View.VISIBLE);
            layout_top_tab.setPadding(0, DensityUtils.getTopBar(activity), 0, 0);
            // Initial tab: index 1 only when logged in and custom_init is 1; index 0 in every
            // other case, logged out included.
            int custom_init = SPUtils.getInstance().get_custom_init();
            if (SPUtils.getInstance().isLogin()) {
                if (custom_init == 1)
                    setTopTabSelect(1);
                else
                    setTopTabSelect(0);
            } else
                setTopTabSelect(0);
            // Ends the loading state one second after the tabs are built, on the main looper.
            new Handler(getActivity().getMainLooper()).postDelayed(() -> noNetWorkManager.loadFinish(), 1000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Index of the last selected tab.
     */
    private int position = 0;
    /**
     * prePosition is always 0, so any position above 0 takes the first scroll branch, and position
     * 0 matches neither branch and does not scroll.
     */
    private final int prePosition = 0;
    private int eachWidth = 0;

    /**
     * One-shot 2-second timer. onTick does nothing; onFinish records that the leader was seen and
     * hides it.
     */
    private CountDownTimer timer = new CountDownTimer(2000, 2000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            SPUtils.getInstance().setFirst24hLeader();
            iv24hLeader.setVisibility(View.GONE);
        }
    };

    private void setTopTabSelect(int position) {
        try{
            this.position = position;
            // An out-of-range position throws here and is caught below, leaving the selection
            // unchanged.
            Menu menu = min_list.get(position);
            tab = menu.id;

            LogModel.getInstance().putLogToDb(context, LogIdEnum.HOME_CHANNEL, LogValueFactory.createHomeChannelValue(menu.name, "" + menu.template));

            EventPost.post(EventType.POPUP_SHOW);

            for (int i = 0; i < min_list.size(); i++) {
                View view = views[i];
                TextView textView = tvs[i];
                ImageView imageView = ivs[i];
                // Width of one tab slot: strip content width divided by tab count. For example,
                // 1000 px over 5 tabs gives 200.
                eachWidth = scroll_view.getChildAt(0).getWidth() / views.length;
                int id = min_list.get(i).id;
                imageView.setVisibility(tab == id ? View.VISIBLE : View.GONE);
                textView.setTextSize(tab == id ? 18 : 15);
                textView.setSelected(tab == id);
                textView.getPaint().setFakeBoldText(tab == id);
                // The selected tab is made unclickable, so tapping it again does not log or
                // reselect.
                view.setClickable(tab != id);
                if (tab == id) {
                    if (position > prePosition) {
                        // Scrolls so the selected tab sits about two slots from the left edge.
                        // With eachWidth 200, a tab at left 600 and width 200 scrolls to
                        // 600+100-100-400 = 200, which puts it at x 400.
                        scroll_view.smoothScrollTo(view.getLeft() + view.getMeasuredWidth() / 2 - eachWidth / 2 - eachWidth * 2, 0);
                    } else if (position < prePosition) {
                        scroll_view.smoothScrollTo(view.getLeft() + view.getMeasuredWidth() / 2 - eachWidth / 2, 0);
                    }
                }
            }
            // When the page is already current, as when reached from onPageSelected, ViewPager
            // does not report a new selection, so the two paths do not loop.
            view_pager.setCurrentItem(position);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the page list in place, one page per menu entry, in menu order.
     */
    private void initFragments() {
        if (fragments == null)
            fragments = new ArrayList<>();
        else
            fragments.clear();
        if (min_list == null || min_list.size() <= 0){
            // An empty menu restarts the app instead of showing an empty pager.
            activity.restartApp();
            return;
        }

        for (int i = 0; i < min_list.size(); i++) {
            LazyLoadingFragment fragment = getFragment(min_list.get(i));
            fragments.add(fragment);
        }
        view_pager.setAdapter(getChildFragmentManager(), fragments);


    }

    private LazyLoadingFragment getFragment(Menu menu) {
        // A "web" menu with a non-empty url becomes a WebFragment. A "web" menu without a url
        // falls through to the template switch.
        if (menu.type != null && !"".equals(menu.type) && "web".equals(menu.type)) {
            if (null!=menu.url && !"".equals(menu.url)){
                return new WebFragment(menu);
            }
        }
        switch (menu.template) {
            case 2:
            case 5:
                return new NewsListFragment(menu);
            case 3:
                return new NewHeadlinesFragment(menu);
            case 4://文字直播
                return new LiveTextFragment(menu);
            case 6://推荐
                return new RecommendFragment(menu);
            case 7:
                return new PerusalFragment(menu);
            case 8://视频列表
                // Template 8 is the only page built without its Menu.
                return new VideoListLayoutFragment();
            case 1:
            // Template 1 and any unknown template both get a headlines page.
            default:
                return new NewHeadlinesFragment(menu);
        }
    }

    private void initListener() {
        layout_menu_click.setOnClickListener((v) -> {
            // Opening the channel editor logs HOME_UNFOLD and event "0102".
            LogModel.getInstance().putLogToDb(context, LogIdEnum.HOME_UNFOLD, null);
            NetworkUtils.getInstance().sendEventLogs("0102", "", context);
            ChannelActivity.toChannelActivity(activity);
        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTopTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // View.setOnScrollChangeListener needs API 23. On older devices scolled stays false and
        // scrolling does not hide the leader image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            scroll_view.setOnScrollChangeListener((View.OnScrollChangeListener) (view, i, i1, i2, i3) -> {
                iv24hLeader.setVisibility(View.GONE);
                scolled = true;
            });
        }

        // Lets MainActivity select a tab by index through the same path as clicks and swipes.
        activity.setCustomTabSelectListener(this::setTopTabSelect);

        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // A successful retry rebuilds the tabs and requests the search hint again.
                if (!noNetWorkManager.showView()) {
                    initTopTab(activity.getLayoutInflater());
                    initSearchHint();
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
    }

    /*
     * 开始计时
     * */
    public void startTimer() {
        // After stopTimer has nulled the timer, it cannot be started again.
        if (timer != null)
            timer.start();
    }

    /*
     * 停止计时
     * */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so onFinish does not run on views after destroy.
        stopTimer();
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case ON_LOAD_MENU_SUCCESS:
            case CHANNEL_CHANGE:
                initTopTab(activity.getLayoutInflater());
                // The strip was rebuilt, so it is scrolled back to its first tab.
                scroll_view.smoothScrollTo(0, 0);
                break;
            case ON_USER_MENU_IS_NULL:
                // Loads the init entity first, so its base and menu3 URLs exist, then hands the
                // response to JsonParserUtils. Failures at either step are ignored.
                TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                    @Override
                    public void success(RequestUrl requestUrl3) {
                        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getRes().getBase(), TTApp.getApp().initEntity.getRes().getUrls().getMenu3(),
                                new RequestUrlCallback<String>() {
                                    @Override
                                    public void success(String response) {
                                        JsonParserUtils.getMenuListDatas(response, MainFragment.class);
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
                break;
            case REFRESH://接收刷新请求
                NetworkUtils.getInstance().load_news_bottom_menu(this.getClass());
                break;
            case NO_NETWORK_REFRESH:
                if (!noNetWorkManager.showView()) {
                    initTopTab(activity.getLayoutInflater());
                }
                break;
            // Other pages use these events to turn horizontal swiping of the main pager on or off.
            case MAIN_VIEWPAGER_CAN_SCROLL:
                view_pager.setCanScrollHorizontal(true);
                break;
            case MAIN_VIEWPAGER_CANT_SCROLL:
                view_pager.setCanScrollHorizontal(false);
                break;
            default:
                break;
        }
    }

    /**
     * Two steps: load the init entity, then post for the hot-search list. If the post fails, the
     * search area opens search without a hint. If the init entity fails, no click listener is set
     * here.
     */
    private void initSearchHint() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl data) {
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getHot_search_list(),
                        new RequestUrlCallback<String>() {
                            @Override
                            public void success(String response) {
                                initHintWordSuccess(response);
                            }

                            @Override
                            public void failed() {
                                header_search_btn.setOnClickListener((v) -> {
                                    LogModel.getInstance().putLogToDb(context, LogIdEnum.HOME_SEARCH, null);
                                    NetworkUtils.getInstance().sendEventLogs("0109", "", context);
                                    activity.startActivity(SearchActivity.class);
                                });
                            }
                        });
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * Any missing bean, content or empty list gives a plain search click. Otherwise a random title
     * becomes the hint.
     */
    private void initHintWordSuccess(String response) {
        SearchHotBean bean = NetworkUtils.getInstance().sendSuccessBean(response, SearchHotBean.class);
        if (bean == null || bean.getContent()==null) {
            header_search_btn.setOnClickListener((v) -> {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.HOME_SEARCH, null);
                NetworkUtils.getInstance().sendEventLogs("0109", "", context);
                activity.startActivity(SearchActivity.class);
            });
        } else {
            if (bean.getContent().getList() == null || bean.getContent().getList().size() == 0) {
                header_search_btn.setOnClickListener((v) -> {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.HOME_SEARCH, null);
                    NetworkUtils.getInstance().sendEventLogs("0109", "", context);
                    activity.startActivity(SearchActivity.class);
                });
            } else {
                String[] words = new String[bean.getContent().getList().size()];
                for (int i = 0; i < bean.getContent().getList().size(); i++) {
                    words[i] = bean.getContent().getList().get(i).getTitle();
                }
                // A random index in 0..size-1, for example 0–3 for four titles. The same word is
                // shown and passed to SearchActivity as "hintWord".
                int index = new Random().nextInt(bean.getContent().getList().size());
                tv_search_word.setText(" " + words[index]);
                header_search_btn.setOnClickListener((v) -> {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.HOME_SEARCH, null);
                    NetworkUtils.getInstance().sendEventLogs("0109", "", context);
                    activity.startActivity(SearchActivity.class,"hintWord",words[index]);
                });
            }
        }
    }

    /**
     * 可见的时候 加载数据
     */
    @Override
    protected void onVisibleToUser() {
        // Retries when the no-network view is up but showView() now returns false. initTopTab
        // later posts loadFinish to end the loading state.
        if (noNetWorkManager.isShow() && !noNetWorkManager.showView()) {
            noNetWorkManager.showLoading();
            initTopTab(activity.getLayoutInflater());
        }
        MobclickAgent.onPageStart(MainFragment.this.getClass().getSimpleName());
    }

    @Override
    protected void onInvisibleToUser() {
        // onPageEnd is sent only when the inherited isStartPage flag is set, while onPageStart is
        // sent on every visible call.
        if (isStartPage){
            MobclickAgent.onPageEnd(MainFragment.this.getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    /**
     * OnCustomTabShow receives the tab view at index 1 when the strip is built.
     */
    public interface CustomTabListener {
        void OnCustomTabShow(View view);

        void OnCustomTabSelect();
    }
}
