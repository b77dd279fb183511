/*
 * Shows one live event: a header video player above a tab strip, with the tab content held in a
 * fragment container. The event comes either from a serialized TTNews extra or, given only an id,
 * from a two-step network fetch. videoStatus() sorts the event into live stream, recorded video or
 * no video, and that value gates the player setup, the connectivity receiver and every lifecycle
 * hook. The player is an IjkVideoView: NewsLiveHandler refreshes the seek bar each second and
 * hides the control floor, and a Timer posts that hide after five seconds. onResume and onPause
 * start and stop playback, onStop releases the player, and onDestroy unregisters the receiver,
 * clears the handler and leaves the chat room.
 */
package com.velvoto.titan.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.FindTabAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.LiveDetailFragment;
import com.velvoto.titan.fragment.LiveNewsFragment;
import com.velvoto.titan.fragment.NewLiveChatFragment;
import com.velvoto.titan.fragment.NewsLiveFragment;
import com.velvoto.titan.ijkplayer.Settings;
import com.velvoto.titan.ijkplayer.media.IjkVideoView;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtil;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Uses a single fragment container swapped by switchContent; the ViewPager only supplies the tab
 * headers and the selection events.
 */
public class NewsLiveActivity extends BaseNonPercentActivity  implements View.OnClickListener{
    private final String tv_play_time_text = "00:00";
    private final String tv_video_time_text = "00:00";
    /**
     * True while the header rl_top_layout is expanded; iv_show_or_hide flips it after each
     * collapse or expand animation.
     */
    private boolean isShow = true;
    private TTNews ttNews;
    private TabLayout mTabLayout;
    private ViewPager tabViewpager;
    private LinearLayout layout_bottom;
    private List<String> tabDataList;
    private FindTabAdapter mFindTabAdapter;
    private ImageView mTopImageView, iv_video_bg, ivTopBack, ivBack;
    private RelativeLayout rl_share, rl_title,rl_top_layout,  ivShowOrHide, ly_floor;
    private TextView tv_title, tv_play_time, tv_video_time,tv_tag_comment;
    /**
     * Always 0; the seek bar is reset to this when a recorded video is shown.
     */
    private final int seek_bar_progress = 0;
    private NewsLiveFragment mLiveFragment;
    private LiveDetailFragment mLiveDetailFragment;
    private NewLiveChatFragment mNewLiveChatFragment;
    private LiveNewsFragment mLiveNewsFragment;
    /**
     * Whether the control floor ly_floor is on screen. hideFloor clears it and showFloor sets it,
     * and a touch on the video picks its action from it.
     */
    private boolean isShowFloor=true;
    /**
     * Fragment now visible in ll_fragment_group. switchContent hides it before showing another, so
     * it must be set (initTab does this) before the first tab change.
     */
    private Fragment mContent;
    FragmentManager manager;
    /**
     * Header height, measured once after the first layout. It is the top margin of ll_content when
     * the header is fully expanded.
     */
    private int rl_top_layoutHeight;
    /**
     * Portrait full-screen state, used only for videos taller than wide (changeFull/changeNoFull).
     * Landscape rotation is tracked by the requested orientation instead.
     */
    private boolean isFull=false;
    private String liveid;
    private NewsLiveHandler handler;
    /**
     * What values of NewsLiveHandler: a self-repeating one-second progress tick and a request to
     * slide the control floor away.
     */
    private static final int REFRESH_PLAY_TIME = 1;
    private static final int HIDE_CONSOLE = 2;
    private IjkVideoView mVideoView;
    private String live_url,video_url,whenJoinUrl;
    /**
     * Negative marker values, only compared for equality with videoStatus.
     */
    private static final  int HAS_LIVE_VIDEO =-50;
    private static final  int HAS_RECYCLE_VIDEO =-60;
    private static final  int NO_VIDEO =-70;
    /**
     * Stays 0 until videoStatus() runs, and 0 matches none of the three markers, so the lifecycle
     * hooks skip all video work while the event is still loading.
     */
    private int videoStatus;
    private CheckBox cb_play;
    private SeekBar seek_bar;
    private ProgressBar progress_bar;
    /**
     * Whether playback is wanted now. It is set by startVideo, stopVideo and the play checkbox,
     * and read by onResume, onPause and the header toggle.
     */
    private boolean videoisPlaying =false;
    private Timer timer;
    private TimerTask tt;
    private LinearLayout ll_content;
    /**
     * Set false in onPause so that a late onPrepared callback does not start playback while the
     * screen is hidden.
     */
    private boolean isInThisActivity = true;//判断是否处于当前Activity中

    private CheckBox cb_full_screen;
    private Settings mSettings;
    private NewsLiveConnectionChangeReceiver myReceiver;
    /**
     * Guards registerReceiver so that a second setup pass, such as a refetch, does not register a
     * second receiver.
     */
    private boolean isRegisterReceiver=false;
    private AlertDialog mIsPlayDialog;

    private boolean  mBackPressed;
    /**
     * Static, so the count of NOTIFY_INIT refetches is shared by every instance.
     */
    public static int dataSates = 0;
    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTransp(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_live);
        // Created before any network call, because the setup path and the Timer both treat a null
        // handler as a destroyed activity.
        handler=new NewsLiveHandler();
        String liveid = getIntent().getStringExtra("liveid");
        initView();
        // With an id, setup waits for the fetched record and happens in whenGoFromViewPager;
        // otherwise it uses the bean passed in the intent.
        if (liveid != null && liveid.length() > 0) {
            getTTNews(liveid);
        } else {
            ttNews = (TTNews) getIntent().getSerializableExtra("TTNews");
            if (ttNews != null){
                LogModel.getInstance().putLogToDb(context, LogIdEnum.LIVEDETAIL_VIEW,
                        LogValueFactory.createLivedetailViewValue(ttNews.id,ttNews.title));
                whenJoinUse();
                statisticsUpload();
                // A bean flagged as coming from a pager, or one without a chat room id, is treated
                // as incomplete and the full record is fetched by id. Otherwise the screen is
                // built directly from the bean.
                if (!ttNews.go_from_viewpager && !TextUtils.isEmpty(ttNews.roomId)){
                    videoStatus();
                    GlideUtils.loadImageView(this, ttNews.imgurl, mTopImageView);
                    viewShowORHide();
                    tv_title.setText(ttNews.title);
                    initTab();
                    initListener();
                    // The connectivity receiver and the player are set up only when there is
                    // something to play; NO_VIDEO leaves only the cover image and the title.
                    if (videoStatus == HAS_LIVE_VIDEO || videoStatus == HAS_RECYCLE_VIDEO) {
                        registerReceiver();
                        initVideo();
                    }
                }else {
                    getTTNews(ttNews.id);
                }
            }else {
                // With neither an id nor a bean there is nothing to show, so the screen closes at
                // once.
                ToastUtils.getInstance().makeToast(null);
                finish();
            }
        }
    }

    /**
     * 统计上传
     */
    private void statisticsUpload() {
        if (ttNews!=null) {
            // Sends the logged-in uid, or an empty string for guests, along with the event id.
            NetworkUtils.getInstance().upLoadNewsLog(ttNews.id, SPUtils.getInstance().isLogin()? SPUtils.getInstance().getUid():"",8,1,context);
        }
    }

    /**
     * Two chained async calls: the app init entity supplies the base URL and the cache_event_find
     * path, the id is appended to that path, and the JSON reply goes to whenGoFromViewPager. Both
     * failure callbacks do nothing, so on a failure the screen stays unpopulated.
     */
    private void getTTNews(String liveid) {
        TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
            @Override
            public void success(RequestUrl data) {
                String url = data.getApp().getUrls().getCache_event_find() + liveid;
                NetworkUtils.getInstance().post(data.getApp().getBase(),url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String content) {
                        whenGoFromViewPager(content);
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
     * Builds a fresh TTNews from the "content" object of the reply, then runs the same setup
     * sequence as onCreate's direct path, apart from the statistics upload.
     */
    private void whenGoFromViewPager(String content) {
        try {
            JSONObject root = new JSONObject(content);
            JSONObject json = root.optJSONObject("content");
            // A reply without a "content" object is ignored and the screen stays as it is.
            if (json == null) return;
            TTNews tTNews = new TTNews();
            tTNews.author = json.optString("author");
            tTNews.authorAuthentication = json.optString("authorAuthentication");
            tTNews.authorHeadImage = json.optString("authorHeadImage");
            tTNews.authorName = json.optString("authorName");
            tTNews.authorSubscribe = json.optString("authorSubscribe");
            tTNews.autohrDescription = json.optString("autohrDescription");
            // The numeric chatId goes to chatRoomId, while the string roomId below is the chat
            // room id the fragments get.
            tTNews.chatRoomId = json.optInt("chatId");
            tTNews.detailurl = json.optString("detailurl");
            tTNews.hot_count = json.optInt("hot_count");
            tTNews.id = json.optString("id");
            tTNews.imgurl = json.optString("imgurl");
            tTNews.live_status = json.optInt("live_status");
            tTNews.live_time = json.optLong("live_time");
            tTNews.live_url = json.optString("live_url");//直播流地址
            tTNews.search_word = json.optString("search_word");
            tTNews.shareurl = json.optString("shareurl");
            tTNews.summary = json.optString("summary");
            tTNews.roomId = json.optString("roomId");//聊天室id
            JSONArray jsonArray = json.optJSONArray("third_party_data");
            // thirdPartyDatas stays null when the array is absent or empty, not an empty list.
            if (jsonArray != null && jsonArray.length() > 0) {
                tTNews.thirdPartyDatas = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    TTNews.ThirdPartyData thirdPartyData = new TTNews.ThirdPartyData();
                    JSONObject third_party_data = jsonArray.optJSONObject(i);
                    thirdPartyData.thirdPartyName = third_party_data.optString("thirdPartyName");
                    // Unlike the opt* calls, getString throws JSONException when thirdPartyUrl is
                    // missing. The catch below then drops the whole record, so none of the setup
                    // runs.
                    thirdPartyData.thirdPartyUrl = third_party_data.getString("thirdPartyUrl");
                    thirdPartyData.sort = third_party_data.optString("sort");
                    tTNews.thirdPartyDatas.add(thirdPartyData);
                }
            }
            tTNews.thumbnail = json.optString("thumbnail");
            tTNews.title = json.optString("title");
            tTNews.type = json.optString("type");
            tTNews.video_url = json.optString("video_url");//视频地址

            // The reply can arrive after the user has left: onDestroy nulls handler, and the view
            // setup is skipped in that case.
            if (handler == null || isFinishing()) return;
            // The bean is only stored after the whole parse succeeds, so a failed parse never
            // leaves half-filled fields in ttNews.
            this.ttNews=tTNews;
            LogModel.getInstance().putLogToDb(context, LogIdEnum.LIVEDETAIL_VIEW,
                    LogValueFactory.createLivedetailViewValue(ttNews.id,ttNews.title));
            whenJoinUse();
            videoStatus();
            GlideUtils.loadImageView(this, ttNews.imgurl, mTopImageView);
            viewShowORHide();
            tv_title.setText(ttNews.title);
            initTab();
            initListener();
            if (videoStatus == HAS_LIVE_VIDEO || videoStatus == HAS_RECYCLE_VIDEO) {
                registerReceiver();
                initVideo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the player mode. Null URLs become "" first so that isEmpty and equals cannot throw.
     * A recorded URL wins over a live one: video_url "a.mp4" with live_status 1 gives
     * HAS_RECYCLE_VIDEO even if live_url is also set. live_status 0, or a live_url of exactly
     * "rtmp", gives NO_VIDEO.
     */
    private void videoStatus() {
        live_url=ttNews.live_url;
        video_url=ttNews.video_url;
        if (live_url==null)live_url="";
        if (video_url==null)video_url="";
        if (!video_url.isEmpty()&&video_url.length()>0&&!live_url.equals("rtmp")&&ttNews.live_status!=0) {
            videoStatus =  HAS_RECYCLE_VIDEO;
        } else if (!live_url.isEmpty()&&live_url.length()>0&&!live_url.equals("rtmp")&&ttNews.live_status!=0) {
            videoStatus = HAS_LIVE_VIDEO;
        } else {
            videoStatus =  NO_VIDEO;
        }
    }

    /**
     * Reports a visit by posting to events_count plus the event id. The reply is ignored; the
     * built URL is only kept in whenJoinUrl.
     */
    private void whenJoinUse() {
        if (ttNews != null) {
            TTApp.getApp().getInitEntity(new RequestUrlCallback<RequestUrl>() {
                @Override
                public void success(RequestUrl data) {
                    whenJoinUrl= data.getApp().getUrls().getEvents_count() + ttNews.id;
                    NetworkUtils.getInstance().post(data.getApp().getBase(), whenJoinUrl, new RequestUrlCallback<String>() {

                        @Override
                        public void success(String content) {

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
    }

    /**
     * View lookups only. No listeners are set here, because the handlers read ttNews, which may
     * not be loaded yet.
     */
    private void initView() {
        mTopImageView = (ImageView) findViewById(R.id.iv_top_pic);
        ll_content = ((LinearLayout) findViewById(R.id.ll_content));
        ivTopBack = ((ImageView) findViewById(R.id.iv_top_back));
        ivBack = ((ImageView) findViewById(R.id.iv_back));
        rl_share = ((RelativeLayout) findViewById(R.id.layout_share_click));
        ivShowOrHide = ((RelativeLayout) findViewById(R.id.iv_show_or_hide));
        iv_screen = ((ImageView) findViewById(R.id.iv_screen));
        mVideoView = ((IjkVideoView) findViewById(R.id.ijk_video_view));
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        rl_top_layout = ((RelativeLayout) findViewById(R.id.rl_top_layout));
        cb_full_screen = ((CheckBox) findViewById(R.id.cb_full_screen));
        ly_floor = (RelativeLayout) findViewById(R.id.ly_floor);
        cb_play = (CheckBox) findViewById(R.id.cb_play);
        seek_bar = (SeekBar) findViewById(R.id.seek_bar);
        tv_play_time = (TextView) findViewById(R.id.tv_play_time);
        tv_video_time = (TextView) findViewById(R.id.tv_video_time);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabViewpager = (ViewPager) findViewById(R.id.tab_viewpager);
        tv_tag_comment = (TextView) findViewById(R.id.tv_tag_comment);
        layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_video_time.setText(tv_video_time_text);
        tv_play_time.setText(tv_play_time_text);
        iv_video_bg = (ImageView) findViewById(R.id.iv_video_bg);
        // The play toggle stays disabled until onPrepared in initVideo enables it, so it cannot be
        // flipped before a source is playing.
        cb_play.setClickable(false);
    }

    /**
     * Builds three fixed tabs, plus a fourth "news" tab when the event has a search word. The
     * adapter only feeds the tab headers. The real content is NewsLiveFragment, added to
     * ll_fragment_group on the first call and refreshed through setData on later calls.
     */
    private void initTab() {
        tabDataList = new ArrayList<>();

        tabDataList.add("直播");
        tabDataList.add("聊天");
        tabDataList.add("详情");
        if (ttNews != null) {
            if (!TextUtils.isEmpty(ttNews.search_word)) {
                tabDataList.add("新闻");
            }
        }

        for (int i = 0; i < tabDataList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabDataList.get(i)));
        }
        mFindTabAdapter = new FindTabAdapter(getSupportFragmentManager(), tabDataList);
        // Old page listeners are cleared first, so a second setup pass, such as a refetch, does
        // not attach a second selection handler.
        tabViewpager.clearOnPageChangeListeners();
        tabViewpager.setAdapter(mFindTabAdapter);
        mTabLayout.setupWithViewPager(tabViewpager);

        if (mLiveFragment == null) {
            mLiveFragment = new NewsLiveFragment();
        }

        manager = getSupportFragmentManager();
        if (!mLiveFragment.isAdded()) {
            if (ttNews != null) {
                Bundle b = new Bundle();
                b.putSerializable("ttNews", ttNews);
                mLiveFragment.setArguments(b);
            }
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.ll_fragment_group, mLiveFragment);
            mContent = mLiveFragment;
            transaction.commitAllowingStateLoss();
        } else {
            mLiveFragment.setData();
        }
        tabViewpager.setCurrentItem(0);
        // Logs the initial tab; ttNews is non-null here on both paths that call initTab.
        LogModel.getInstance().putLogToDb(context, LogIdEnum.LIVEDETAIL_NAVIGATIONBAR,
                LogValueFactory.createLivedetailNavigationbarValue(tabDataList.get(0),ttNews.id,ttNews.title));
        tabViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Each branch creates its fragment lazily and hands it the current bean, then
                // switches to it and logs the tab name. Every tab except chat shows the bottom bar
                // and hides the soft keyboard.
                if (position == 0) {
                    if (mLiveFragment == null) mLiveFragment = new NewsLiveFragment();
                    layout_bottom.setVisibility(View.VISIBLE);
                    switchContent(mLiveFragment, position);
                    HideSoftInputUtils.hideSoftInput(NewsLiveActivity.this);
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.LIVEDETAIL_NAVIGATIONBAR,
                            LogValueFactory.createLivedetailNavigationbarValue(tabDataList.get(position),ttNews.id,ttNews.title));
                } else if (position == 1) {
                    if (mNewLiveChatFragment == null) mNewLiveChatFragment = new NewLiveChatFragment();
                    if (ttNews != null) {
                        Bundle b = new Bundle();
                        b.putSerializable("ttNews", ttNews);
                        mNewLiveChatFragment.setArguments(b);
                    }
                    switchContent(mNewLiveChatFragment, position);
                    // The chat tab hides layout_bottom and leaves the keyboard as it is.
                    layout_bottom.setVisibility(View.GONE);
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.LIVEDETAIL_NAVIGATIONBAR,
                            LogValueFactory.createLivedetailNavigationbarValue(tabDataList.get(position),ttNews.id,ttNews.title));
                } else if (position==2) {
                    if (mLiveDetailFragment == null) mLiveDetailFragment = new LiveDetailFragment();

                    if (ttNews != null) {
                        Bundle b = new Bundle();
                        b.putSerializable("ttNews", ttNews);
                        mLiveDetailFragment.setArguments(b);
                    }
                    layout_bottom.setVisibility(View.VISIBLE);
                    switchContent(mLiveDetailFragment, position);
                    HideSoftInputUtils.hideSoftInput(NewsLiveActivity.this);
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.LIVEDETAIL_NAVIGATIONBAR,
                            LogValueFactory.createLivedetailNavigationbarValue(tabDataList.get(position),ttNews.id,ttNews.title));

                }else {
                    if (mLiveNewsFragment == null){
                        mLiveNewsFragment = new LiveNewsFragment();
                    }
                    if (ttNews != null) {
                        Bundle b = new Bundle();
                        b.putSerializable("ttNews", ttNews);
                        mLiveNewsFragment.setArguments(b);
                    }
                    layout_bottom.setVisibility(View.VISIBLE);
                    // Passes 0, not the tab position, so none of switchContent's setData branches
                    // apply; this fragment just gets shown again when it has already been added.
                    switchContent(mLiveNewsFragment, 0);
                    HideSoftInputUtils.hideSoftInput(NewsLiveActivity.this);
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.LIVEDETAIL_NAVIGATIONBAR,
                            LogValueFactory.createLivedetailNavigationbarValue(tabDataList.get(position),ttNews.id,ttNews.title));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows or hides the header widgets for the mode. Recorded video gets the seek bar and both
     * time labels. Live video hides them, because a stream has no duration. NO_VIDEO keeps the
     * cover image and shows the title bar. There is no default branch, so status 0 changes
     * nothing.
     */
    private void viewShowORHide() {
        switch (videoStatus) {
            case HAS_RECYCLE_VIDEO:
                mTopImageView.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                ly_floor.setVisibility(View.VISIBLE);
                seek_bar.setVisibility(View.VISIBLE);
                seek_bar.setProgress(seek_bar_progress);
                rl_title.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                iv_video_bg.setVisibility(View.VISIBLE);
                break;
            case HAS_LIVE_VIDEO:
                mTopImageView.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                ly_floor.setVisibility(View.VISIBLE);
                seek_bar.setVisibility(View.GONE);
                tv_play_time.setVisibility(View.GONE);
                tv_video_time.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                iv_video_bg.setVisibility(View.VISIBLE);
                break;
            case NO_VIDEO:
                rl_title.setVisibility(View.VISIBLE);
                iv_video_bg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Changing the pager item fires onPageSelected, which switches the fragment. Both the comment
     * tag and outside callers use this.
     */
    public void setTopTitleSelected(int position) {
        tabViewpager.setCurrentItem(position);
    }
    /*
        * 点击事件
        * */
    private void initListener() {
        rl_share.setOnClickListener(this);
        ivTopBack.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivShowOrHide.setOnClickListener(this);
        cb_full_screen.setOnClickListener(this);
        rl_top_layout.setOnClickListener(this);
        tv_tag_comment.setOnClickListener(this);
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch-down a visible floor is hidden through the handler at once. A hidden
                // floor is shown and the five-second auto-hide is rearmed. Returning false lets
                // the touch still reach the video view.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (isShowFloor) {
                        handler.sendEmptyMessage(HIDE_CONSOLE);
                    } else {
                        showFloor(ly_floor);
                        openTask();
                    }
                }
                return false;
            }
        });
        // The checkbox is the only play/pause control. setChecked calls made by this code, in
        // onPrepared and on completion, fire this listener too.
        cb_play.setOnCheckedChangeListener((buttonView, b) -> {
            LogUtils.logE(TAG,"onCheckedChanged b = "+b);
            if (b) {
                videoisPlaying =true;
                startVideo();
            } else {
                videoisPlaying =false;
                stopVideo();
            }
        });

        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The refresh tick's setProgress arrives with fromUser
                // false, so it does not seek back into the player.
                if (fromUser) {
                    mVideoView.seekTo(progress);
                    set_tv_play_time_progress(progress,tv_play_time);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // At the end, unchecking stops playback and the tick is removed. 300 ms later the position
        // is rewound to 1 ms, so the next press of play starts from the beginning.
        mVideoView.setOnCompletionListener(mp -> {
            cb_play.setChecked(false);
            handler.removeMessages(REFRESH_PLAY_TIME);
            handler.postDelayed(() -> {
                seek_bar.setProgress(1);
                set_tv_play_time_progress(1, tv_play_time);
                mVideoView.seekTo(1);
            }, 300);
        });

        // A one-shot listener: it removes itself on the first layout pass and captures the header
        // height that the collapse animation scales.
        rl_top_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rl_top_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                rl_top_layoutHeight = rl_top_layout.getHeight();
            }
        });

        // Installed only above API 17. Buffering start and end show and hide the spinner. The
        // first rendered frame clears the view background to colour 0, which is transparent.
        // Returning true marks each info event handled.
        if (Build.VERSION.SDK_INT > 17) {
            mVideoView.setOnInfoListener((mp, what, extra) -> {
                try {
                    switch (what) {
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                            LogUtils.logE(TAG,"缓冲开始");
                            progress_bar.setVisibility(View.VISIBLE);
                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                            LogUtils.logE(TAG,"缓冲结束");
                            progress_bar.setVisibility(View.GONE);
                            break;
                        case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            mVideoView.setBackgroundColor(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            });
        }
    }
    /**
     * 停止视频
     */
    private void stopVideo() {

        if (videoStatus ==HAS_LIVE_VIDEO ){
            if (!mVideoView.isBackgroundPlayEnabled()) {
                mVideoView.stopPlayback();
                mVideoView.release(true);
                mVideoView.stopBackgroundPlay();
            }
            IjkMediaPlayer.native_profileEnd();
        }else if (videoStatus ==HAS_RECYCLE_VIDEO ){
            mVideoView.pause();
            handler.removeMessages(REFRESH_PLAY_TIME);
        }
        videoisPlaying =false;
    }

    /**
     * 开始视频
     */
    private void startVideo() {
        // Does nothing if already playing. Live mode prepares the stream again, and play then
        // begins in onPrepared. Recorded mode resumes in place and restarts the one-second tick.
        if (mVideoView.isPlaying()){
            return;
        }
        if (videoStatus ==HAS_LIVE_VIDEO){
            initVideo();
        }else if (videoStatus ==HAS_RECYCLE_VIDEO){
            mVideoView.start();
            handler.sendEmptyMessageDelayed(REFRESH_PLAY_TIME, 1000);
        }
        videoisPlaying =true;
    }
    /**
     * 打開隱藏功能键的Task任务
     */
    private void openTask() {

        cancelTimer();

        timer = new Timer();
        tt = new TimerTask() {

            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(HIDE_CONSOLE);
                }
            }
        };
        timer.schedule(tt, 5000);

    }
    /**
     * 取消任务
     */
    private void cancelTimer() {

        if (timer != null) {
            timer.cancel();
            timer = null;
            tt = null;
        }
    }
    /**
     * 初始化视频
     */
    private void initVideo() {
        mSettings=new Settings(this);
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        if (videoStatus ==HAS_LIVE_VIDEO) {
            mVideoView.setVideoPath(ttNews.live_url);
        } else if (videoStatus ==HAS_RECYCLE_VIDEO) {
            mVideoView.setVideoPath(ttNews.video_url);
        }
        mVideoView.setOnPreparedListener(mp -> {
            if (isInThisActivity) {
                progress_bar.setVisibility(View.GONE);
                if (videoStatus ==HAS_RECYCLE_VIDEO) {
                    int duration = mVideoView.getDuration();
                    seek_bar.setMax(duration);
                    set_tv_play_time_progress(duration, tv_video_time);
                }
                mVideoView.start();
                cb_play.setClickable(true);
                cb_play.setChecked(true);
                handler.sendEmptyMessageDelayed(REFRESH_PLAY_TIME, 1000);
                openTask();
            }
        });

    }
    /**
     *多布局切换
     * */
    public void switchContent(Fragment to, int position) {

        if (mContent != to) {
            if (!to.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(mContent).commitAllowingStateLoss();
                getSupportFragmentManager().beginTransaction().add(R.id.ll_fragment_group, to).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().hide(mContent).commitAllowingStateLoss();
                if (position == 0 && to instanceof NewsLiveFragment){
                    ((NewsLiveFragment) to).setData();
                }else if (position == 1){
                    ((NewLiveChatFragment)to).setData();
                }else if (position == 2) {
                    ((LiveDetailFragment) to).setData();
                }
                getSupportFragmentManager().beginTransaction().show(to).commitAllowingStateLoss();
            }
            mContent = to;
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case NOTIFY_INIT:
                this.liveid = (String) message.getData("liveid");
                dataSates++;
                getTTNews(liveid);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_share_click:
                PopupWindowUtils popupWindowUtils = new PopupWindowUtils(this, 21);
                popupWindowUtils.setShareContent(ttNews.title, ttNews.summary, ttNews.imgurl, ttNews.shareurl, null, ttNews.id);
                popupWindowUtils.getSharePopupWindow(rl_share);
                break;
            case R.id.iv_top_back:
            case R.id.iv_back:
                if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
            case R.id.iv_show_or_hide:
                // One params object is shared by every frame of the animation. It keeps ll_content
                // above the bottom bar and changes only its top margin.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.ABOVE, layout_bottom.getId());
                // Collapsing pauses playback, and expanding resumes it. The margin runs from the
                // header height down to 0, or back up, over 400 ms. With a 600 px header and an
                // animated value of 0.5, the top margin is 300 px.
                if (isShow) {
                    if (videoisPlaying){
                        stopVideo();
                    }
                    ivTopBack.setVisibility(View.INVISIBLE);
                    ivShowOrHide.setActivated(true);
                    ValueAnimator va = ObjectAnimator.ofFloat(1f, 0f).setDuration(400);
                    va.addUpdateListener(animation -> {
                        float currentPlayTime = (float) animation.getAnimatedValue();
                        params.setMargins(0, ((int) (rl_top_layoutHeight * currentPlayTime)), 0, 0);
                        ll_content.setLayoutParams(params);
                    });
                    va.start();
                    ivBack.setVisibility(View.VISIBLE);
                    isShow = !isShow;
                } else {
                    if (!videoisPlaying){
                        startVideo();
                    }
                    ivTopBack.setVisibility(View.VISIBLE);
                    ivShowOrHide.setActivated(false);
                    ValueAnimator va = ObjectAnimator.ofFloat(0f, 1f).setDuration(400);
                    va.addUpdateListener(animation -> {
                        float currentPlayTime = (float) animation.getAnimatedValue();
                        params.setMargins(0, (int) (rl_top_layoutHeight * currentPlayTime), 0, 0);
                        ll_content.setLayoutParams(params);
                    });
                    va.start();
                    ivBack.setVisibility(View.GONE);
                    isShow = !isShow;
                }
                break;
            case R.id.cb_full_screen:
                // Videos taller than wide stay in portrait and only enlarge the header. Wider
                // videos rotate the screen instead.
                if (mVideoView.getmVideoHeight() > mVideoView.getmVideoWidth()) {
                    if (isFull) {
                        changeNoFull();
                    } else {
                        changeFull();
                    }
                } else {
                    fullChangeScreen();
                }
                break;
            case R.id.tv_tag_comment:
                setTopTitleSelected(1);
                break;
        }
    }
    /*
    *全屏布局设置
    * */
    private void changeFull() {
        layout_bottom.setVisibility(View.GONE);
        ll_content.setVisibility(View.GONE);
        getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top_layout.getLayoutParams();
        layoutParams.height = CommonUtil.getScreenHeight(this);
        layoutParams.width = CommonUtil.getScreenWidth(this);
        rl_top_layout.setLayoutParams(layoutParams);
        isFull = true;
    }
    /*
    *非全屏布局设置
    * */
    private void changeNoFull() {
        layout_bottom.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.VISIBLE);
        getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top_layout.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(200);
        layoutParams.width = CommonUtil.getScreenWidth(this);
        rl_top_layout.setLayoutParams(layoutParams);
        isFull = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ll_content.setVisibility(View.GONE);
            getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top_layout.getLayoutParams();
            layoutParams.height = CommonUtil.getScreenHeight(this);
            layoutParams.width = CommonUtil.getScreenWidth(this);
            rl_top_layout.setLayoutParams(layoutParams);
        } else {
            ll_content.setVisibility(View.VISIBLE);
            getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top_layout.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(200);
            layoutParams.width = CommonUtil.getScreenWidth(this);
            rl_top_layout.setLayoutParams(layoutParams);
        }
    }
    /*
    *横竖屏切换
    * */
    private void fullChangeScreen() {
        if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
            layout_bottom.setVisibility(View.VISIBLE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else {
            layout_bottom.setVisibility(View.GONE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }
    }
    @Override
    public void onBackPressed() {
        if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (isFull) {
                changeNoFull();
            } else {
                super.onBackPressed();
                mBackPressed = true;
            }
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
            if (videoStatus ==HAS_RECYCLE_VIDEO||
                    videoStatus ==HAS_LIVE_VIDEO){
                destoryVideoView();
            }
    }
        /**
         * Releases the player when leaving through back, or whenever background play is off. The
         * native profile is ended in every case.
         */
        private void destoryVideoView() {
        if (mVideoView != null) {
                if (mBackPressed || !mVideoView.isBackgroundPlayEnabled()) {
                    mVideoView.stopPlayback();
                    mVideoView.release(true);
                    mVideoView.stopBackgroundPlay();
                }
            }
            IjkMediaPlayer.native_profileEnd();
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if ( videoStatus ==HAS_RECYCLE_VIDEO||videoStatus ==HAS_LIVE_VIDEO){
            unregisterReceiver();
        }
        cancelTimer();
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        XmppConnection.getInstance().leaveChatRoom();
        XmppConnection.getInstance().closeConnection();
    }

    @Override
    protected void onResume() {
        LogUtils.logE(TAG,"onResume");
        super.onResume();
        MobclickAgent.onResume(this);
        if (videoStatus ==HAS_RECYCLE_VIDEO||videoStatus ==HAS_LIVE_VIDEO){
            if (!videoisPlaying){
                startVideo();
            }
        }
        HideSoftInputUtils.hideSoftInput(this);
        isInThisActivity=true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        if (videoStatus ==HAS_RECYCLE_VIDEO||videoStatus ==HAS_LIVE_VIDEO){
            if (videoisPlaying){
                stopVideo();
            }
        }
        isInThisActivity=false;
    }
    /**
     * 隐藏浮层
     */
    public void hideFloor(View tag) {
        isShowFloor = false;
        float value = 0;
        ValueAnimator animator = null;
        if (Build.VERSION.SDK_INT >= 19) {
            animator = ValueAnimator.ofFloat(value, DensityUtils.dip2px(50) + CommonUtil.getStatusHeight(this)).setDuration(400);
        }else {
            animator = ValueAnimator.ofFloat(value, DensityUtils.dip2px(50)).setDuration(400);
        }
        animator.setTarget(tag);
        animator.start();

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                tag.setTranslationY(value);
            }
        });
    }

    /**
     * 显示浮层
     */
    public void showFloor(View tag) {
        isShowFloor = true;
        ValueAnimator animator = ValueAnimator.ofFloat(DensityUtils.dip2px(50), 0).setDuration(400);
        animator.setTarget(tag);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                tag.setTranslationY(value);
            }
        });
    }

    /**
     * Created on the main thread in onCreate, so every message touches views on the UI thread. The
     * refresh tick reschedules itself each second until stopVideo, completion or onDestroy removes
     * it.
     */
    private class NewsLiveHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_PLAY_TIME:
                    set_tv_play_time_progress(mVideoView.getCurrentPosition(),tv_play_time);
                    seek_bar.setProgress(mVideoView.getCurrentPosition());
                    handler.sendEmptyMessageDelayed(REFRESH_PLAY_TIME, 1000);
                    break;
                case HIDE_CONSOLE:
                    hideFloor(ly_floor);
                    break;
            }
        }
    }

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss from one hour up. 65000 gives "01:05", and
     * 3725000 gives 3725 s, 62 min and 1 h, so "01:02:05".
     */
    private void set_tv_play_time_progress(int  duration,TextView textView) {
        int seconds = duration / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        if (hours > 0){
            textView.setText(String.format("%02d:%02d:%02d", hours,minutes%60,seconds % 60));
        }else {
            textView.setText(String.format("%02d:%02d", minutes % 60,seconds % 60));
        }
    }
    /**
     * 注册广播
     */
    private void registerReceiver() {
        if (isRegisterReceiver) return;
        isRegisterReceiver=true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new NewsLiveConnectionChangeReceiver();
        registerReceiver(myReceiver, filter);
    }
    /**
     * 取消注册广播
     */
    private void unregisterReceiver() {
        if (isRegisterReceiver){
            unregisterReceiver(myReceiver);
        }
    }
    /**
     * 网络提示框
     */
    public void showDialog() {
        if (isFinishing()) return;
        if (mIsPlayDialog == null) {

                mIsPlayDialog = new AlertDialog.Builder(this)
                        .setTitle("网络连接提醒")
                        .setMessage("您现在使用的是运营商网络，继续观看可能会被运营商收取流量费用")
                        .setPositiveButton("停止播放", (dialog, which) -> {
                            stopVideo();
                        })
                        .setNegativeButton("继续播放", (dialog, which) -> {
                            initVideo();
                        })
                        .show();
        } else {
            if (!mIsPlayDialog.isShowing()) {
                    mIsPlayDialog.show();
            }
        }
    }
    /**
     * On Wi-Fi the video is prepared again. On another live connection playback stops and the data
     * warning is shown. With no connection only a toast appears.
     */
    class NewsLiveConnectionChangeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.getInstance().isWifi(NewsLiveActivity.this)){
                initVideo();
            }else if (NetworkUtils.getInstance().checkConnection(context)){
                stopVideo();

                showDialog();
            }else {
                ToastUtils.getInstance().makeToast("网络连接断开，请查看网络！");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logE(TAG,"onActivityResult");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
