/*
 * Runs the app's main screen: a pager of six fragments that only the bottom tab bar can switch,
 * with a header whose widgets depend on the chosen tab. Start-up is gated: without the permissions
 * in AdActivity.PERMISSIONS, or with the "nonet" extra, only a placeholder is shown, and
 * clickRefresh or onResume resume start-up later. Once the gate passes, finishInit opens any deep
 * link, starts background jobs, builds the fragments and wires the tabs, while onCreate also
 * starts and binds the music service and acts as its host for activity launches and permission
 * prompts. Bus events arriving in onNotifyThisClass are either handled here (tab switches, badges,
 * push links, the agreement dialog) or re-posted to specific fragment classes. Leaving needs two
 * back presses within two seconds.
 */
package com.velvoto.titan.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.MusicCategoryItem;
import com.velvoto.titan.bean.MusicListItemData;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.fragment.FindFragment;
import com.velvoto.titan.fragment.LiveTextFragment;
import com.velvoto.titan.fragment.MainFragment;
import com.velvoto.titan.fragment.NewHeadlinesFragment;
import com.velvoto.titan.fragment.NewMatchFragment;
import com.velvoto.titan.fragment.NewsListFragment;
import com.velvoto.titan.fragment.NewsPaperReadFragment;
import com.velvoto.titan.fragment.PerusalFragment;
import com.velvoto.titan.fragment.StoreFragment;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.handler.MainHandler;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.NewPdfRequestModel;
import com.velvoto.titan.model.OfflinePdfModel;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.mvvm.util.CommonUtilKt;
import com.velvoto.titan.mvvm.widget.UserAgrementDialog;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.service.MusicPlayerService;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.ActivityManager;
import com.velvoto.titan.utils.DownloadApkUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UploadLogManager;
import com.velvoto.titan.view.CustomViewPager;
import com.velvoto.titan.view.mask.MaskManager;
import com.velvoto.titan.view.mask.MaskView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.AndPermission;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseNonPercentActivity implements View.OnClickListener, NoNetWorkManager.NoNetworkCallback,
        MusicPlayerService.MusicPlayerServicePermissionListener, MusicPlayerService.MusicPlayerServiceHostListener, MusicPlayerService.MusicPlayerServiceListener {

    private LinearLayout layout_bottom_tab;
    /** The live-score JSON the score fragments reuse; nothing here loads it, so they load their own. */
    private String datas_live_score;
    private RelativeLayout layout_header;
    private RelativeLayout layout_news;
    private RelativeLayout layout_match;
    private RelativeLayout layout_live;
    private RelativeLayout layout_find;
    private RelativeLayout layout_user;
    private RelativeLayout layout_store;
    private ImageView iv_top_left;
    private ImageView iv_top_right;
    private ImageView iv_top_logo;
    private TextView tv_top_logo;
    private TextView tv_top_right;
    private ImageView iv_switch;
    private ImageView iv_screen;
    private ImageView iv_news;
    private ImageView iv_match;
    private ImageView iv_live;
    private ImageView iv_find;
    private ImageView iv_user;
    private ImageView iv_store;
    private TextView tv_news;
    private TextView tv_match;
    private TextView tv_live;
    private TextView tv_store;
    private TextView tv_find;
    private TextView tv_user;
    private View v_has_new_msg;
    private View v_has_new_msg_find;
    private RelativeLayout main_activity_layout;
    private ImageView iv_pdf_shelf_guide;

    /**
     * Besides its start-up meaning, this flag stops setBottomTabSelected from briefly disabling
     * the tabs; finishInit sets it back to true before the first selection, and every selection
     * sets it to false.
     */
    private boolean isFirst = true;         //判断MainActivity是否第一次启动
    private boolean to_video_pager;         //是否需要返回视频界面
    private long exitTime = 0;              //第一次点击返回健的时间
    long firstTime = 0;
    private String detailurl;
    private String activity;

    private MainFragment main_fragment;
    private NewMatchFragment match_fragment;
    private FindFragment findFragment;
    private NewsPaperReadFragment newsPaperReadFragment;
    private UserFragment user_fragment;
    private StoreFragment storeFragment;
    private CustomViewPager layout_fragment_group;
    private NewPdfRequestModel newPdfRequestModel;

    /**
     * Tab view last reported by MainFragment, kept so the guide mask can still be shown on it
     * after the user-agreement dialog closes.
     */
    private View currentShowTab;
    private CustomTabSelectListener mCustomTabSelectListener = null;
    private NoNetWorkManager noNetWorkManager;//无网络连接蒙层管理器

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtilKt.fixWebViewDataDirectoryBug(context);
        setContentView(R.layout.activity_main_new);
        detailurl = getIntent().getStringExtra("detailurl");
        activity = getIntent().getStringExtra("activity");
        // Gate: with a permission missing or the "nonet" extra set, only the placeholder is shown
        // and the method returns early, so finishInit, the service start and the bind are all
        // skipped and musicPlayerServiceConnection stays null.
        if (!AndPermission.checkPermission(this, AdActivity.PERMISSIONS) || getIntent().getBooleanExtra("nonet", false)) {
            if (noNetWorkManager == null) {
                noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.no_net_placeholder));
                noNetWorkManager.setNoNetworkCallback(this);
            }
            noNetWorkManager.showView(true, false);
            return;
        }
        if (noNetWorkManager != null && noNetWorkManager.isShow()) {
            noNetWorkManager.loadFinish();
        }
        finishInit();
        // The service is started as well as bound, so it keeps running independently of this
        // binding; the binder is cast to MusicPlayerService.LocalBinder, which holds only while
        // the service runs in this process.
        startService(new Intent(this, MusicPlayerService.class));
        musicPlayerServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                musicPlayerService = ((MusicPlayerService.LocalBinder) service).getService();
                // Registers this activity as the service's permission and host listener, so the
                // service can ask it to start activities or request permissions.
                musicPlayerService.setPermissionListener(MainActivity.this);
                musicPlayerService.setHostListener(MainActivity.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                musicPlayerServiceConnection = null;
                musicPlayerServiceConnection = null;
            }
        };
        bindService(new Intent(this, MusicPlayerService.class), musicPlayerServiceConnection, BIND_AUTO_CREATE);
        // Waits 500 ms so MainFragment is likely to have its view; if the view is still null, the
        // music button gets no click handler.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {


            if (null != main_fragment && main_fragment.getView() != null) {
                ImageView iv_music_btn = main_fragment.getView().findViewById(R.id.iv_music_btn);
                iv_music_btn.setOnClickListener(view -> {
                    Intent intent = new Intent(MainActivity.this, MusicPlayerActivity.class);
                    // Only when the service is already bound and has no current category does the
                    // player get told to auto-play the first entry of allCategories(); if the
                    // service is not bound yet, the player opens with no extra.
                    if (musicPlayerService != null && musicPlayerService.getCurrentCategory() == null) {
                        intent.putExtra("auto_play_category", MusicPlayerService.allCategories().get(0).getType());
                    }
                    startActivity(intent);
                });
            }
        }, 500);
    }

    private void finishInit() {
        // The deep link is used once: both extras are cleared afterwards, so a later finishInit
        // call through clickRefresh does not open the detail screen again. Values of activity
        // other than the three names checked are dropped without opening anything.
        if (detailurl != null && null != activity) {
            if (activity.equals("videoDetail")) {
                Intent intent = new Intent(MainActivity.this, VideoDetailActivity.class);
                intent.putExtra("detailurl", detailurl);
                startActivity(intent);
            } else if (activity.equals("newsDetail") || activity.equals("TestNewsDetailActivity")) {
                Intent intent = new Intent(MainActivity.this, NewsDetailActivity.class);
                intent.putExtra("detailurl", detailurl);
                startActivity(intent);
            }
            detailurl = null;
            activity = null;
        }
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        TTApp.setStartTime(System.currentTimeMillis());
        TTApp.getApp().setAlias(SPUtils.getInstance().isLogin());
        OfflinePdfModel.getInstance().checkLocalPdfPwd();
        UploadLogManager.getInstance().startUpload();
        // 上报registationid
        NetworkUtils.getInstance().uploadRegistaionId();
        isFirst = true;
        // init() and the later steps dereference the view fields, so this call must come first; if
        // it throws, the exception is only printed and init() then works with whatever is set.
        try {
            InitViewByIdUtils.init(MainActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TTApp.getApp().isFirst_star()) {
            DownloadApkUtils.checkVersion(MainActivity.this, false);
        }
        // 检查用户级别
        LevelUtils.loginTask();
        // Order matters: init() installs the pager adapter, which setBottomTabSelected uses
        // through setCurrentItem, and setListener needs the tab views.
        init();
        loadAdImg();
        setBottomTabSelected(R.id.iv_news);
        setListener();
        SPUtils.getInstance().saveVersion();
        refreshMsgNum();

        // The old PDF folder is deleted on a background thread; the flag is saved only after
        // deleteDir returns, so if the process dies mid-way the deletion runs again at the next
        // start.
        if (!SPUtils.getInstance().isHasDeleteOldPdf()) {
            Thread thread = new Thread(MainActivity.this::deleteOldPdf);
            thread.start();
        }
    }

    private void deleteOldPdf() {
        FileUtils.deleteDir(Environment.getExternalStorageDirectory().getPath() + "/TTPlus/pdf");
        SPUtils.getInstance().hasDeleteOldPdf();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the placeholder is up and the permissions have since been granted, this instance
        // hands over to AdActivity and finishes instead of initialising itself.
        if (null != noNetWorkManager && noNetWorkManager.isShow() && AndPermission.checkPermission(this, AdActivity.PERMISSIONS)) {
            noNetWorkManager.loadFinish();
            startActivity(new Intent(MainActivity.this, AdActivity.class));
            finish();
        }
        MobclickAgent.onResume(this);
        // The pager exists only after finishInit ran. This maps the current page back to its tab
        // so the bar and header are restored on return; isFirst is cleared first, so the tabs are
        // briefly disabled by this call too.
        if (null != layout_fragment_group) {
            isFirst = false;
            switch (layout_fragment_group.getCurrentItem()) {
                case 0:
                    setBottomTabSelected(R.id.layout_news);
                    break;
                case 1:
                    setBottomTabSelected(R.id.layout_match);
                    break;
                case 2:
                    setBottomTabSelected(R.id.layout_live);
                    break;
                case 3:
                    setBottomTabSelected(R.id.layout_find);
                    break;
                case 4:
                    setBottomTabSelected(R.id.layout_user);
                    break;
                case 5:
                    setBottomTabSelected(R.id.layout_store);
                    break;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        to_video_pager = false;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Builds the six fragments. Their order in the list fixes the pager indices 0 to 5 that
     * setBottomTabSelected and onResume use, so a reordering must be matched in both switches.
     */
    private void init() {
        iv_screen.setVisibility(View.GONE);
        v_has_new_msg_find.setVisibility(View.GONE);
        newPdfRequestModel = new NewPdfRequestModel();
        // Starts the check for new PDFs; the find-tab badge itself is driven by TTApp.isHasNewPdf
        // in refreshMsgNum.
        newPdfRequestModel.isHasNewPdf();

        match_fragment = new NewMatchFragment();
        main_fragment = new MainFragment();
        main_fragment.setCustonTabLisitener(new MainFragment.CustomTabListener() {
            @Override
            public void OnCustomTabShow(View customTab) {
                currentShowTab = customTab;
                // Posted to the tab view so it has been measured before showGuideView reads its
                // width. The guide shows at most once and only after the user agreement no longer
                // needs showing; otherwise the MAIN_SHOW_GUDIE handler shows it when the dialog
                // closes.
                customTab.post(() -> {
                    if (!SPUtils.getInstance().isEverSeeMask() && !SPUtils.getInstance().showUserAgreement()) {
                        SPUtils.getInstance().setAlreadySeeMask();
                        showGuideView(customTab);
                    }
                });
            }

            @Override
            public void OnCustomTabSelect() {
            }
        });
        newsPaperReadFragment = new NewsPaperReadFragment();
        user_fragment = new UserFragment();
        findFragment = new FindFragment();
        storeFragment = new StoreFragment();
        List<EventFragment> fragments = new ArrayList<>();
        fragments.add(main_fragment);
        fragments.add(match_fragment);
        fragments.add(findFragment);
        fragments.add(newsPaperReadFragment);
        fragments.add(user_fragment);
        fragments.add(storeFragment);
        layout_fragment_group.setAdapter(getSupportFragmentManager(), fragments);
        // Swiping is turned off, so only tab clicks and events can change the page; with an
        // offscreen limit of 4, the pages next to the current one stay attached.
        layout_fragment_group.setCanScrollHorizontal(false);
        layout_fragment_group.setOffscreenPageLimit(4);
    }

    private void setListener() {
        layout_news.setOnClickListener(this);
        layout_match.setOnClickListener(this);
        layout_live.setOnClickListener(this);
        layout_store.setOnClickListener(this);
        layout_find.setOnClickListener(this);
        layout_user.setOnClickListener(this);

        iv_top_left.setOnClickListener(this);
        iv_top_right.setOnClickListener(this);
        iv_top_logo.setOnClickListener(this);
        tv_top_right.setOnClickListener(this);
    }

    /**
     * Selects a tab: updates the selected state of each icon and label, switches the pager without
     * animation and sets up the header. Unless isFirst is set, the five non-news tabs are disabled
     * at once and re-enabled after 300 ms, which blocks rapid double switches; any exception is
     * printed and swallowed.
     */
    private void setBottomTabSelected(int id) {
        try {
            if (!isFirst) {
                layout_match.setEnabled(false);
                layout_live.setEnabled(false);
                layout_store.setEnabled(false);
                layout_find.setEnabled(false);
                layout_user.setEnabled(false);
            }

            iv_news.setSelected(id == R.id.layout_news);
            iv_match.setSelected(id == R.id.layout_match);
            iv_find.setSelected(id == R.id.layout_find);
            iv_user.setSelected(id == R.id.layout_user);
            iv_live.setSelected(id == R.id.layout_live);
            tv_live.setSelected(id == R.id.layout_live);
            tv_news.setSelected(id == R.id.layout_news);
            tv_match.setSelected(id == R.id.layout_match);
            tv_find.setSelected(id == R.id.layout_find);
            tv_user.setSelected(id == R.id.layout_user);
            iv_store.setSelected(id == R.id.layout_store);
            tv_store.setSelected(id == R.id.layout_store);

            EventPost.post(EventType.POPUP_SHOW);
            // Badges are refreshed only when moving to the user or find tab.
            if (id == R.id.layout_user || id == R.id.layout_find) {
                refreshMsgNum();
            }
            new Handler().postDelayed(() -> {
                setBottomTabEnable(id);
            }, 300);
            // changeTitle decides the header widgets, but each case of the switch below hides the
            // header again, so for every tab id listed there the header ends up hidden.
            layout_header.setVisibility(View.VISIBLE);
            changeTitle(id);
            isFirst = false;
            switch (id) {
                case R.id.layout_news:
                    layout_fragment_group.setCurrentItem(0, false);
                    layout_header.setVisibility(View.GONE);
                    break;
                case R.id.layout_match:
                    layout_fragment_group.setCurrentItem(1, false);
                    layout_header.setVisibility(View.GONE);
                    break;
                case R.id.layout_live:
                    layout_fragment_group.setCurrentItem(2, false);
                    layout_header.setVisibility(View.GONE);
                    break;
                case R.id.layout_find:
                    // Only when the find badge is showing does selecting the tab cancel the
                    // new-PDF mark.
                    if (v_has_new_msg_find.getVisibility() == View.VISIBLE)
                        newPdfRequestModel.cancelNewPdf();
                    layout_header.setVisibility(View.GONE);
                    layout_fragment_group.setCurrentItem(3, false);
                    break;
                case R.id.layout_user:
                    layout_fragment_group.setCurrentItem(4, false);
                    layout_header.setVisibility(View.GONE);
                    break;
                case R.id.layout_store:
                    layout_fragment_group.setCurrentItem(5, false);
                    layout_header.setVisibility(View.GONE);
                    break;
            }
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the listed list fragments to scroll back to the top; onClick sends it when the news tab
     * is tapped while page 0 is already showing.
     */
    private void scrollToTop() {
        EventPost.post(EventType.TOP, NewHeadlinesFragment.class, RecommendFragment.class,
                LiveTextFragment.class, NewsListFragment.class, PerusalFragment.class);
    }

    /**
     * Leaves only the selected tab disabled, so it cannot be selected again until the user leaves
     * it. Example: with id layout_match, match is disabled and live, store, find and user are
     * enabled; the news tab is never disabled, which is why tapping it again can scroll to the
     * top.
     */
    private void setBottomTabEnable(int id) {
        layout_match.setEnabled(id != R.id.layout_match);
        layout_live.setEnabled(id != R.id.layout_live);
        layout_store.setEnabled(id != R.id.layout_store);
        layout_find.setEnabled(id != R.id.layout_find);
        layout_user.setEnabled(id != R.id.layout_user);
    }

    /**
     * At night only the news tab gets the night background and the others stay white; by day the
     * header is always white. The logo image and left icon show only for news, the text logo for
     * every other tab, the right icon for news and find.
     */
    private void changeTitle(int id) {
        if (TTApp.getApp().getIsNight()) {
            layout_header.setBackgroundColor(ContextCompat.getColor(this, id != R.id.layout_news ? R.color.white : R.color.night_color_bg));
        } else {
            layout_header.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
        layout_header.setVisibility(id != R.id.layout_user ? View.VISIBLE : View.GONE);
        iv_top_left.setVisibility(id == R.id.layout_news ? View.VISIBLE : View.GONE);
        iv_top_logo.setVisibility(id == R.id.layout_news ? View.VISIBLE : View.GONE);
        iv_top_right.setVisibility(id == R.id.layout_news || id == R.id.layout_find ? View.VISIBLE : View.GONE);
        tv_top_logo.setVisibility(id == R.id.layout_news ? View.GONE : View.VISIBLE);
    }

    /**
     * Despite its name this loads no image here: it first gets the init entity, then fetches that
     * entity's bootup_init URL and passes the response to parserBootInit; a failure at either step
     * is ignored.
     */
    private void loadAdImg() {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl result) {

                NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getWww().getBase(), TTApp.getApp().initEntity.getWww().getUrls().getBootup_init(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        JsonParserUtils.parserBootInit(result);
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

    /**
     * 显示引导图引导层
     *
     * @param targetView
     */
    public void showGuideView(View targetView) {

        // The mask offset is set to twice the target's measured width, which is still zero if the
        // view has not been laid out yet.
        MaskView.offSet = targetView.getMeasuredWidth() * 2;
        MaskManager.getInstance().setViews(targetView, R.id.main_activity_layout, main_activity_layout, this, R.layout.view_mask, 4,
                null, new MaskManager.OnMaskClickListener() {
                    @Override
                    public void onHighLightClick() {
                        // setCustomTabSelectListener must have been called before the highlight is
                        // tapped, since the listener is called without a null check.
                        mCustomTabSelectListener.OnCustomTabSelect(1);
                    }

                    @Override
                    public void onTextClick() {
                    }

                });
    }

    public ViewGroup getMainLayout() {
        return main_activity_layout;
    }

    public void setCustomTabSelectListener(CustomTabSelectListener listener) {
        this.mCustomTabSelectListener = listener;
    }

    public interface CustomTabSelectListener {
        void OnCustomTabSelect(int id);
    }

    /**
     * Retry from the placeholder: with the permissions granted, finishInit runs in this instance;
     * otherwise the placeholder is shown again. The music service is not started or bound on this
     * path.
     */
    @Override
    public void clickRefresh() {
        if (AndPermission.checkPermission(this, AdActivity.PERMISSIONS)) {
            noNetWorkManager.loadFinish();
            finishInit();
        } else {
            noNetWorkManager.showView(true, false);
        }
    }

    @Override
    public void clickGotoPdf() {
    }

    private MusicPlayerService musicPlayerService;
    private ServiceConnection musicPlayerServiceConnection;

    /**
     * Latest value reported by the service through onFloatingButtonShown.
     */
    boolean shouldShowMusicFloatingButton = false;

    @Override
    public void onStartActivity(MusicPlayerService musicPlayerService, Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onFloatingButtonShown(MusicPlayerService musicPlayerService, boolean shouldShow) {
        shouldShowMusicFloatingButton = shouldShow;
    }

    @Override
    public void onCategoryChanged(MusicPlayerService musicPlayerService, MusicCategoryItem category) {

    }

    @Override
    public void onMusicListChanged(MusicPlayerService musicPlayerService, ArrayList<MusicListItemData> musicCategoryList) {

    }

    @Override
    public void onPlay(MusicPlayerService musicPlayerService, MusicListItemData musicInfo) {

    }

    @Override
    public void onPause(MusicPlayerService musicPlayerService, MusicListItemData musicInfo) {

    }

    @Override
    public void onStop(MusicPlayerService musicPlayerService, MusicListItemData musicInfo) {

    }

    /**
     * Tab taps record a local log entry and an event code before selecting; the codes are passed
     * through as they stand.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_logo:
                EventPost.post(EventType.TOP, NewHeadlinesFragment.class, LiveTextFragment.class, NewsListFragment.class);
                break;
            case R.id.iv_top_right:
                if (SPUtils.getInstance().isLogin())
                    startActivity(new Intent(MainActivity.this, BookShelfActivity.class));
                else startActivity(RegisterOrLoginActivity.class);
                break;
            case R.id.tv_top_right:
                EventPost.post(EventType.SWITCH, NewHeadlinesFragment.class);
                break;
            case R.id.layout_news:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.HOME_CLICK, null);
                NetworkUtils.getInstance().sendEventLogs("01", "", context);
                // Checked before setBottomTabSelected changes the page, so the scroll-to-top only
                // happens when news was already showing.
                if (layout_fragment_group.getCurrentItem() == 0)
                    scrollToTop();
                setBottomTabSelected(v.getId());
                break;
            case R.id.layout_match:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_CLICK, null);
                NetworkUtils.getInstance().sendEventLogs("03", "", context);
                setBottomTabSelected(v.getId());
                break;
            case R.id.layout_live:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.FIND_CLICK, null);
                NetworkUtils.getInstance().sendEventLogs("02", "", context);
                setBottomTabSelected(v.getId());
                break;
            case R.id.layout_store:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.STORE_CLICK, null);
                NetworkUtils.getInstance().sendEventLogs("06", "", context);
                setBottomTabSelected(v.getId());
                break;
            case R.id.layout_find:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPER_CLICK, null);
                NetworkUtils.getInstance().sendEventLogs("04", "", context);
                setBottomTabSelected(v.getId());
                // The shelf guide shows for two seconds on the first find-tab visit; the "seen"
                // flag is saved only when it hides, so it shows again if the activity goes away
                // within those two seconds.
                if (!SPUtils.getInstance().isShowPdfShelfGuide()) {
                    iv_pdf_shelf_guide.setVisibility(View.VISIBLE);
                    MainHandler.getInstance().postDelayed(() -> {
                        iv_pdf_shelf_guide.setVisibility(View.GONE);
                        SPUtils.getInstance().hasShowPdfShelfGuide();
                    }, 2 * 1000);
                }
                break;
            case R.id.layout_user:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_CLICK, null);
                NetworkUtils.getInstance().sendEventLogs("05", "", context);
                setBottomTabSelected(v.getId());
                break;
        }
    }

    /**
     * When logged in, the user badge shows if any of the five new-like, new-reply or new-info
     * flags is set, and the find badge follows isHasNewPdf; when logged out, both badges are
     * hidden whatever the flags are.
     */
    private void refreshMsgNum() {
        if (SPUtils.getInstance().isLogin()) {
            v_has_new_msg.setVisibility(TTApp.getApp().isHasNewTopicLike() || TTApp.getApp().isHasNewTopicReply() || TTApp.getApp().isHasNewLike() || TTApp.getApp().isHasNewReply() || TTApp.getApp().isHasNewInfo() ? View.VISIBLE : View.GONE);
            v_has_new_msg_find.setVisibility(TTApp.getApp().isHasNewPdf() ? View.VISIBLE : View.GONE);
        } else {
            v_has_new_msg.setVisibility(View.GONE);
            v_has_new_msg_find.setVisibility(View.GONE);
        }
    }

    /**
     * Kept distinct from request code 100, which onActivityResult handles separately for the gold
     * refresh.
     */
    final static int ACTION_PERMISSION_REQUEST_CODE = 101;

    @Override
    public void onRequestPermission(MusicPlayerService musicPlayerService, String permission, MusicPlayerService.PermissionCallback callback) {
        permissionCallback = callback;
        this.permission = permission;

        Intent intent = new Intent(permission, Uri.parse("package:" + getPackageName()));
        intent.putExtra("permission", permission);
        this.startActivityForResult(intent, ACTION_PERMISSION_REQUEST_CODE);
    }

    /**
     * State of the pending service permission request, cleared once onActivityResult delivers its
     * result.
     */
    MusicPlayerService.PermissionCallback permissionCallback = null;
    String permission = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A service permission result is passed on with its raw resultCode, and the method returns
        // early so the share API and UserFragment never see it.
        if (requestCode == ACTION_PERMISSION_REQUEST_CODE) {
            if (permissionCallback != null) {
                permissionCallback.onResult(permission, resultCode);
                permissionCallback = null;
            }
            return;
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only a successful result for request 100 makes UserFragment
        // refresh its gold.
        if (requestCode == 100 && resultCode == -1) {
            EventPost.post(EventType.REFRESH_GOLD, UserFragment.class);
        }
        user_fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        EventPost.post(EventType.SAVE_READ_NEWS_ID, NewHeadlinesFragment.class, NewsListFragment.class, RecommendFragment.class);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mIsBackground comes from the base activity; when it is set, stopping reloads the boot
        // configuration through loadAdImg.
        if (mIsBackground) {
            loadAdImg();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
        XmppConnection.getInstance().closeConnection();
        // The connection is null when onCreate returned early at the permission gate, so unbinding
        // is skipped there.
        if (null != musicPlayerServiceConnection) unbindService(musicPlayerServiceConnection);
    }

    /**
     * 按两次返回退出
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press is first offered to the video player, for example to leave full screen;
        // only if the player does not consume it does the double-press exit check run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (JCVideoPlayer.backPress()) {
                return true;
            } else {
                exit();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查是否可以退出  两次连续点击退出应用
     */
    public void exit() {
        // exitTime starts at 0, so the first press always shows the toast. Example: a press at
        // time T stores T; a second press at T+1500 ms gives 1500, not above 2000, and exits; a
        // press at T+2500 ms shows the toast again and stores the new time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            UploadLogManager.getInstance().startUpload();
            ToastUtils.getInstance().makeToast("再按一次退出体坛+", false);
            exitTime = System.currentTimeMillis();
        } else {
            // Exit path: records the exit time, clears the cache, reports online time, then closes
            // every activity through ActivityManager.
            TTApp.setExitTime(System.currentTimeMillis());
            TTApp.getApp().ClearCache();
            NetworkUtils.getInstance().sendOnLineTime(context);
            ActivityManager.getInstance().exit();
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_SINA:
            case LOGIN_FOR_QQ:
            case LOGIN_SUCCESS:
                // Each login variant is turned into a single LOGIN_SUCCESS for the user and
                // recommend fragments, plus a daily-task refresh for UserFragment.
                EventPost.post(EventType.LOGIN_SUCCESS, UserFragment.class, RecommendFragment.class);
                EventPost.post(EventType.EVERY_DAY_TASK, UserFragment.class);
                break;
            case REFRESH:
            case REFRESH_NOTICE_TYPE:
                refreshMsgNum();
                break;
            case SAVE_READ_NEWS_ID:
                // The "id" data must be a String, or the cast throws.
                String id = (String) message.getData("id");
                saveReadNewsId(id);
                break;
            case TO_LIVE_MATCH:
                // Selects the match tab first so the fragment is showing when it receives its own
                // TO_LIVE_MATCH event.
                setBottomTabSelected(R.id.layout_match);
                EventPost.post(EventType.TO_LIVE_MATCH, NewMatchFragment.class);
                break;
            case TO_LIVE_VIDEO:
                setBottomTabSelected(R.id.layout_live);
                break;
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case PUSH:
                String url = (String) message.getData("detailurl");
                // Push links open the video detail only for the exact "videoDetail" value; any
                // other activity value opens the news detail with the same URL.
                if ("videoDetail".equals(message.getData("activity"))) {
                    startActivity(new Intent(MainActivity.this, VideoDetailActivity.class).putExtra("detailurl", url));
                    break;
                }
                startActivity(NewsDetailActivity.class, "detailurl", url);
                break;
            case LOGIN_CANCEL:
                EventPost.post(EventType.LOGIN_CANCEL, RecommendFragment.class);
                break;
            case HAS_NEW_MSG:
                // Both values must be present as Integers, since the unboxing casts throw
                // otherwise; they are copied into a new message for RecommendFragment that is
                // posted on the main thread.
                int position = (int) message.getData("position");
                int recommendId = (int) message.getData("recommendId");
                EventMessage eventMessage = new EventMessage(EventType.HAS_NEW_MSG, RecommendFragment.class);
                eventMessage.putData("position", position);
                eventMessage.putData("recommendId", recommendId);
                EventPost.postMainThread(eventMessage);
                break;
            case REFRESH_ALL_TYPE:
                EventPost.post(EventType.REFRESH_ALL_TYPE, RecommendFragment.class);
                break;
            case LOGIN_EXIT:
                EventPost.post(EventType.LOGIN_EXIT, RecommendFragment.class, NewHeadlinesFragment.class);
                break;
            case MAIN_SHOW_GUDIE:
                // While the agreement still has to be shown, analytics start and the guide mask
                // are put off until the dialog is dismissed; otherwise analytics start at once.
                if (SPUtils.getInstance().showUserAgreement()) {
                    UserAgrementDialog userAgrementDialog = new UserAgrementDialog(this);
                    //设置初始化在弹框关闭后
                    userAgrementDialog.addDismissCallback(() -> {
                        // The flag is cleared before the check below, so the check then depends
                        // only on the mask flag and on whether a tab has been reported through
                        // currentShowTab.
                        SPUtils.getInstance().changeShowUserAgreement(false);
                        if (!SPUtils.getInstance().isEverSeeMask() && !SPUtils.getInstance().showUserAgreement() && null != currentShowTab) {
                            TTApp.getApp().initUM();
                            SPUtils.getInstance().setAlreadySeeMask();
                            showGuideView(currentShowTab);
                        }
                    });
                    userAgrementDialog.show();
                } else {
                    TTApp.getApp().initUM();
                }
                break;
            default:
                return;

        }
    }

    public String getDatas_live_score() {
        return datas_live_score;
    }
}
