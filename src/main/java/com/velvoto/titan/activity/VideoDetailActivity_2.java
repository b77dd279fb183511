/*
 * Plays one video with a scrolling danmaku (bullet comment) overlay, a portrait/landscape toggle
 * and a two-page pager for details and comments. onCreate reads the intent extras, binds views and
 * sets up the danmaku engine, asks the server for stored danmaku pages, wires listeners, registers
 * a connectivity receiver and then fetches the video detail. Only that detail response sets the
 * video path and builds the pager. A handler on the main thread drives a one-second clock that
 * moves the seek bar and time label, and a 5-second Timer posts to it to hide the controls. Video
 * and danmaku are paused, resumed and sought together, and danmuColor is shared by the portrait
 * and full-screen send panels.
 */
package com.velvoto.titan.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.SubMenuActivityPagerAdapter;
import com.velvoto.titan.db.UrlManager;
import com.velvoto.titan.fragment.VideoCommentFragment;
import com.velvoto.titan.fragment.VideoMessageFragment;
import com.velvoto.titan.net.VolleyUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.NetWorkHelper;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.ScreenUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.SharedPreferenceUtils;
import com.fenvilor.mylibrary.utils.ToastUtils;
import com.velvoto.titan.tools.MyInputTextWatcher;
import com.velvoto.titan.view.MyVideoView;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the danmaku colour swatches, the danmaku show/hide
 * toggle and the full-screen send controls; onClick tells them apart by view id.
 */
public class VideoDetailActivity_2 extends MyBaseActivity implements View.OnClickListener {

    /**
     * Playback state saved just before an orientation change or a back press in landscape. init()
     * writes the two texts back to the labels, formats play_time into tv_play_time and restores
     * seek_bar_progress on the seek bar.
     */
    private String tv_play_time_text = "00:00";
    private String tv_video_time_text = "00:00";
    private int play_time = 0;
    private int seek_bar_progress = 0;

    private RelativeLayout rl_top;
    private RelativeLayout layout_video;
    private LinearLayout layout_play_controller;
    private LinearLayout layout_tab_comment;
    LinearLayout ll_others;
    private RelativeLayout layout_full_screen_click;
    private MyVideoView video_view;
    private ImageView iv_top_back;
    private ImageView iv_top_share;
    private CheckBox cb_play;
    private CheckBox cb_full_screen;
    private TextView tv_play_time;
    private TextView tv_video_time;

    private TextView tv_tab_jian_jie;//视频简介
    private TextView tv_tab_comment;//评论
    public TextView tv_tab_comment_num;//评论数量

    private ImageView iv_jian_jie;//下划线
    private ImageView iv_comment;//下划线
    private ViewPager view_pager;

    private SeekBar seek_bar;

    private SubMenuActivityPagerAdapter adapter;
    private List<Fragment> fragments;

    public String id;
    public String detailurl;
    public String videourl;
    public String superVideourl;
    public String standardVideourl;
    public String title;
    public String summary;
    public String thumbnail;
    public String authorName;
    public String authorHeadImage;
    public String autohrDescription;
    public String authorId;
    public String authorSubscribe;
    public String authorAuthentication;

    public int commentnum;
    public String videodesc;
    public String shareurl;
    public String pcVideourl;
    public String keywords;
    public String shorttitle;
    public String label;
    public String columns;
    public int type;
    public long newstime;
    public String imgurl;

    private LinearLayout ll_danmu;
    private Button btn_danmu_color;
    private Button btn_color_purple;
    private Button btn_color_darkblue;
    private Button btn_color_pink;
    private Button btn_color_blue;
    private Button btn_color_green;
    private Button btn_color_yellow;
    private Button btn_color_red;
    private FrameLayout fl_color_selected;

    private EditText et_danmu_content;
    private Button btn_send;
    private String danMuContent;
    private String danMuType;
    /**
     * Six hex digits with no alpha byte. They are parsed base 16 when a sent danmaku is drawn
     * locally, and sent as the textcolor form field. Both the portrait and the full-screen
     * swatches write this field, so the last pick from either panel wins.
     */
    private String danmuColor = "FFFFFF";

    /**
     * Tracks whether the portrait palette fl_color_selected is open; only the btn_danmu_color case
     * in onClick flips it.
     */
    private boolean color_select_isShow = false;

    /**
     * Screen size read once in onCreate. The landscape branches reuse these values swapped, with
     * height used as the width, instead of measuring again. height_16_9 is the video height for a
     * 16:9 frame in portrait.
     */
    private int width;
    private int height;
    private int height_16_9;
    private ProgressBar progress_bar;
    private ImageView showDanmu;

    /**
     * Mirrors whether danmaku are visible; the top toggle icon flips it together with
     * mDanmakuView.hide() or show().
     */
    private boolean isShowDanmu = true;

    private WindowManager.LayoutParams lp;

    /**
     * Records which input sent the last danmaku. False means the full-screen panel, whose focus
     * listener paused playback, so a successful send restarts video and danmaku.
     */
    private boolean isVertical = true;
    private TextView tv_full_sendDanmu;
    private EditText et_full_danmu_content;
    private Button btn_full_send;

    private Button btn_full_danmu_color;
    private Button btn_full_color_purple;
    private Button btn_full_color_darkblue;
    private Button btn_full_color_pink;
    private Button btn_full_color_blue;
    private Button btn_full_color_green;
    private Button btn_full_color_yellow;
    private Button btn_full_color_red;

    private FrameLayout fl_full_danmu;
    private LinearLayout ll_full_danmu;
    private ImageView iv_top_back_full_screen;

    /**
     * Message codes for VideoDetailActivityHandler. REFRESH_PLAY_TIME re-posts itself every 1000
     * ms while playing; HIDE_CONSOLE hides the overlay controls.
     */
    private static final int REFRESH_PLAY_TIME = 0x001;//刷新播放时间
    private static final int HIDE_CONSOLE = 0x002;
    private VideoDetailActivityHandler handler;

    /**
     * Set once playback completes and the danmaku view is hidden. The next check of cb_play shows
     * the danmaku view again and clears this flag.
     */
    private boolean isVideoStart = false;

    private static final int HAS_INIT_MESSAGE = 3;
    private static final int NO_INIT_MESSAGE = 4;

    private String userId;

    private AlertDialog mIsPlayDialog;

    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it only receives
     * broadcasts while the activity exists.
     */
    private ConnectionChangeReceiver myReceiver;

    /**
     * 弹幕代码
     */
    private IDanmakuView mDanmakuView;
    private DanmakuContext mContext;
    private BiliDanmukuParser mParser;
    /**
     * Zero-based page index for the danmaku list request. addDamaDu advances it when a page
     * reports a count of exactly 10000.
     */
    private int page = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; the platform throws if content
        // was already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_detail_p);

        width = getWindowManager().getDefaultDisplay().getWidth();
        height = getWindowManager().getDefaultDisplay().getHeight();
        // Integer arithmetic: a screen 1080 pixels wide gives 1080 * 9 / 16 = 9720 / 16 = 607, and
        // the fraction is dropped.
        height_16_9 = width * 9 / 16;//根据屏幕宽度获取16:9高度

        // The handler is created on the main thread, so HIDE_CONSOLE posted from the Timer thread
        // in openTask still changes views on the main thread.
        handler = new VideoDetailActivityHandler();
        lp = this.getWindow().getAttributes();

        // The order matters. The extras supply id for the danmaku list URL. findView creates
        // mContext, mParser and mDanmakuView, which addDamaDu and setListener rely on. initData
        // runs last so the detail response can call init() on views that are already bound.
        initVideoMessage();
        findView();

        //初始化弹幕功能
        initDanmaKu();
        setListener();
        registerReceiver();
        initData();
    }

    /**
     * 初始化视频各种信息
     */
    private void initVideoMessage() {
        // The keys match those written by toVideoDetailActivity. A missing extra leaves its field
        // null until initDataSuccess overwrites it from the detail response.
        id = getIntent().getStringExtra("id");
        detailurl = getIntent().getStringExtra("detailurl");
        videourl = getIntent().getStringExtra("videourl");
        superVideourl = getIntent().getStringExtra("superVideourl");
        standardVideourl = getIntent().getStringExtra("standardVideourl");
        title = getIntent().getStringExtra("title");
        summary = getIntent().getStringExtra("summary");
        thumbnail = getIntent().getStringExtra("thumbnail");
        authorName = getIntent().getStringExtra("authorName");
        authorHeadImage = getIntent().getStringExtra("authorHeadImage");
        autohrDescription = getIntent().getStringExtra("autohrDescription");
        authorId = getIntent().getStringExtra("authorId");
        authorSubscribe = getIntent().getStringExtra("authorSubscribe");
        authorAuthentication = getIntent().getStringExtra("authorAuthentication");
    }

    /**
     * Besides binding views, this wires the danmaku send inputs and configures and prepares the
     * danmaku engine. It must run before setListener, which casts mDanmakuView to a View and
     * attaches a touch listener.
     */
    private void findView() {
        layout_video = (RelativeLayout) findViewById(R.id.layout_video);
        video_view = (MyVideoView) findViewById(R.id.video_view);
        iv_top_back = (ImageView) findViewById(R.id.iv_top_back);
        iv_top_share = (ImageView) findViewById(R.id.iv_top_share);
        layout_play_controller = (LinearLayout) findViewById(R.id.layout_play_controller);
        layout_tab_comment = (LinearLayout) findViewById(R.id.layout_tab_comment);
        cb_play = (CheckBox) findViewById(R.id.cb_play);
        cb_full_screen = (CheckBox) findViewById(R.id.cb_full_screen);
        tv_play_time = (TextView) findViewById(R.id.tv_play_time);
        seek_bar = (SeekBar) findViewById(R.id.seek_bar);
        tv_video_time = (TextView) findViewById(R.id.tv_video_time);
        tv_tab_jian_jie = (TextView) findViewById(R.id.tv_tab_jian_jie);
        tv_tab_comment = (TextView) findViewById(R.id.tv_tab_comment);
        tv_tab_comment_num = (TextView) findViewById(R.id.tv_tab_comment_num);
        iv_jian_jie = (ImageView) findViewById(R.id.iv_jian_jie);
        iv_comment = (ImageView) findViewById(R.id.iv_comment);
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        ll_others = (LinearLayout) findViewById(R.id.ll_others);
        layout_full_screen_click = (RelativeLayout) findViewById(R.id.layout_full_screen_click);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.GONE);
        ll_danmu = (LinearLayout) findViewById(R.id.ll_danmu);
        et_danmu_content = (EditText) findViewById(R.id.et_danmu);
        et_full_danmu_content = (EditText) findViewById(R.id.et_full_danmu);
        fl_color_selected = (FrameLayout) findViewById(R.id.fl_color_seleted);
        btn_send = (Button) findViewById(R.id.btn_send_danmu);
        btn_full_send = (Button) findViewById(R.id.btn_full_send_danmu);
        btn_danmu_color = (Button) findViewById(R.id.btn_danmu_color);
        btn_color_purple = (Button) findViewById(R.id.btn_color_select_purple);
        btn_color_darkblue = (Button) findViewById(R.id.btn_color_select_darkblue);
        btn_color_pink = (Button) findViewById(R.id.btn_color_select_pink);
        btn_color_blue = (Button) findViewById(R.id.btn_color_select_blue);
        btn_color_green = (Button) findViewById(R.id.btn_color_select_green);
        btn_color_yellow = (Button) findViewById(R.id.btn_color_select_yellow);
        btn_color_red = (Button) findViewById(R.id.btn_color_select_red);
        btn_full_danmu_color = (Button) findViewById(R.id.btn_full_danmu_color);
        btn_full_color_purple = (Button) findViewById(R.id.btn_full_color_select_purple);
        btn_full_color_darkblue = (Button) findViewById(R.id.btn_full_color_select_darkblue);
        btn_full_color_pink = (Button) findViewById(R.id.btn_full_color_select_pink);
        btn_full_color_blue = (Button) findViewById(R.id.btn_full_color_select_blue);
        btn_full_color_green = (Button) findViewById(R.id.btn_full_color_select_green);
        btn_full_color_yellow = (Button) findViewById(R.id.btn_full_color_select_yellow);
        btn_full_color_red = (Button) findViewById(R.id.btn_full_color_select_red);
        showDanmu = (ImageView) findViewById(R.id.iv_top_showdanmu);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        tv_full_sendDanmu = (TextView) findViewById(R.id.tv_full_senddanmu);
        ll_full_danmu = (LinearLayout) findViewById(R.id.ll_full_danmu);
        iv_top_back_full_screen = (ImageView) findViewById(R.id.iv_full_top_back);
        fl_full_danmu = (FrameLayout) findViewById(R.id.fl_full_danmu);

        // The swatches, the danmaku toggle and the full-screen controls are routed to this
        // activity's onClick. The send buttons and text fields end up with their own listeners
        // below.
        btn_danmu_color.setOnClickListener(this);
        btn_color_purple.setOnClickListener(this);
        btn_color_darkblue.setOnClickListener(this);
        btn_color_pink.setOnClickListener(this);
        btn_color_blue.setOnClickListener(this);
        btn_color_green.setOnClickListener(this);
        btn_color_yellow.setOnClickListener(this);
        btn_color_red.setOnClickListener(this);

        showDanmu.setOnClickListener(this);

        btn_full_danmu_color.setOnClickListener(this);
        btn_full_color_purple.setOnClickListener(this);
        btn_full_color_darkblue.setOnClickListener(this);
        btn_full_color_pink.setOnClickListener(this);
        btn_full_color_blue.setOnClickListener(this);
        btn_full_color_green.setOnClickListener(this);
        btn_full_color_yellow.setOnClickListener(this);
        btn_full_color_red.setOnClickListener(this);
        tv_full_sendDanmu.setOnClickListener(this);
        iv_top_back_full_screen.setOnClickListener(this);

        btn_full_send.setOnClickListener(this);

        //竖屏状态下弹幕发送文字框的相关设置
        et_danmu_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME action sends at once and returns true to consume the event. isVertical =
                // true tells the response handler not to restart playback.
                isVertical = true;
                sendDanmu(et_danmu_content.getText().toString().trim(), SharedPreferenceUtils.getUid(), et_danmu_content, isVertical);
                return true;
            }
        });

        et_danmu_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // This runs both when the field gains focus and when it loses it, so a logged-out
                // user is sent to RegisterOrLoginActivity with request code 1 either way.
                if (!SharedPreferenceUtils.getInstance().isLogin()) {
                    Intent i = new Intent(VideoDetailActivity_2.this, RegisterOrLoginActivity.class);
                    i.putExtra("activityId", 1);
                    startActivityForResult(i, 1);
                }

                // While the field is focused its hint is kept in the view tag and blanked, and it
                // is put back on blur, so no hint shows while typing.
                if (b) {
                    String hint = et_danmu_content.getHint().toString();
                    et_danmu_content.setTag(hint);
                    et_danmu_content.setHint("");
                } else {
                    et_danmu_content.setHint(et_danmu_content.getTag().toString());
                }
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isVertical = true;
                sendDanmu(et_danmu_content.getText().toString().trim(), SharedPreferenceUtils.getUid(), et_danmu_content, isVertical);
                // Dropping focus after sending lets the focus listener above restore the hint.
                et_danmu_content.clearFocus();
            }
        });

        //全屏状态下弹幕发送文字框的相关设置
        et_full_danmu_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                isVertical = false;
                sendDanmu(et_full_danmu_content.getText().toString().trim(), SharedPreferenceUtils.getUid(), et_full_danmu_content, isVertical);
                return true;
            }
        });

        et_full_danmu_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focusing the full-screen input pauses video and danmaku and unchecks cb_play. If
                // cb_play was checked, its own listener also fires and removes the pending
                // REFRESH_PLAY_TIME message.
                if (b) {
                    video_view.pause();
                    mDanmakuView.pause();
                    cb_play.setChecked(false);
                }
            }
        });

        btn_full_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isVertical = false;
                sendDanmu(et_full_danmu_content.getText().toString().trim(), SharedPreferenceUtils.getUid(), et_full_danmu_content, isVertical);
            }
        });

        et_danmu_content.addTextChangedListener(new MyInputTextWatcher(et_danmu_content, 200));
        et_full_danmu_content.addTextChangedListener(new MyInputTextWatcher(et_full_danmu_content, 200));

        /**************************************************************/
        //****  下面是关于弹幕的设置
        // 设置最大显示行数
        int maxLinesPair = 5;
        // Scrolling right-to-left danmaku are capped at 5 lines. The overlap map sets true for
        // both the scrolling and the fixed-top types.
        HashMap<Integer, Integer> maxLinesPairs = new HashMap<Integer, Integer>();
        maxLinesPairs.put(BaseDanmaku.TYPE_SCROLL_RL, maxLinesPair);
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        mDanmakuView = (IDanmakuView) findViewById(R.id.sv_danmaku);
        /**
         * 创建 DanmakuContext 实例，其中包含所有的自定义配置
         */
        mContext = DanmakuContext.create();
        // Stroke style with width 3, duplicate merging turned off, a scroll speed factor of 1.2
        // and a text scale of 1.2. The maps above supply the per-type line cap and overlap
        // setting.
        mContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPairs)
                .preventOverlapping(overlappingEnablePair);

        /**
         * 当弹幕内容来自bilibili弹幕网站时，可以传入 BiliDanmukuParser对象
         */
        if (mDanmakuView != null) {
            //raw是弹幕内容
            mParser = (BiliDanmukuParser) createParser(this.getResources().openRawResource(R.raw.comments));
            // These callbacks are empty, so starting the engine is left to the video's onPrepared
            // listener, which checks isPrepared() before playing anything.
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                }
            });

            // Danmaku clicks only log, for a single item or for a group.
            mDanmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
                @Override
                public void onDanmakuClick(BaseDanmaku latest) {
                    Log.d("DFM", "onDanmakuClick text:" + latest.text);
                }

                @Override
                public void onDanmakuClick(IDanmakus danmakus) {
                    Log.d("DFM", "onDanmakuClick danmakus size:" + danmakus.size());
                }
            });

            // prepare loads the bundled R.raw.comments data through mParser. Until that finishes,
            // isPrepared() is false and onPrepared will not start the video.
            mDanmakuView.prepare(mParser, mContext);

            mDanmakuView.showFPS(false);
            // The FPS counter stays off and the drawing cache is on for this view.
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * 初始化弹幕数据
     */
    private void initDanmaKu() {
        // This only delegates. addDamaDu also calls it to fetch the next page after advancing
        // page.
        initDanmaData();
    }

    private void initDanmaData() {
        LogUtils.logE(TAG, "initData");
        // With an id of 42 and page 0, the query is ?newsid=42&pagenum=0. The base comes from
        // UrlManager.getDanmuListUrl().
        String url = UrlManager.getDanmuListUrl() + "?newsid=" + id + "&pagenum=" + page;
        // The request is asynchronous. On failure it only logs, so the overlay keeps the danmaku
        // that earlier pages added.
        VolleyUtils.getRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.logE(TAG, s);
                addDamaDu(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.logE(TAG, "initDanmaData Error");
            }
        });
    }

    /**
     * Turns one page of the server's danmaku list into scrolling danmaku, each timed by its row's
     * videotime, and chains the next page when asked to.
     */
    private void addDamaDu(String s) {
        try {
            JSONObject obj = new JSONObject(s);
            JSONArray danmaList = obj.optJSONArray("rows");
            // count decides paging below; it is not used as a loop bound.
            int danMucount = obj.optInt("count");

            // A missing rows array makes length() throw here, and the exception lands in the catch
            // below. Any error mid-loop has the same effect, so the remaining rows of that page
            // are dropped.
            for(int i = 0; i < danmaList.length(); i++){
                BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                // A null result from the factory, or a view already released by onBackPressed or
                // onDestroy, ends processing for the whole page, not just this row.
                if (danmaku == null || mDanmakuView == null) {
                    return;
                }
                JSONObject danma = danmaList.optJSONObject(i);
                // A row is drawn only when content, videotime, textcolor and textsize are all
                // non-empty; other rows are skipped silently. textsize has to be present, but the
                // drawn size comes from the density formula below.
                if(!(danma.optString("content") == null || danma.optString("content").equals("") || danma.optString("videotime") == null || danma.optString("videotime").equals("") || danma.optString("textcolor") == null || danma.optString("textcolor").equals("") || danma.optString("textsize") == null || danma.optString("textsize").equals(""))){

                    danmaku.text = danma.optString("content");
                    danmaku.padding = 5;
                    danmaku.priority = 0;  // 可能会被各种过滤器过滤并隐藏显示
                    danmaku.isLive = false;
                    // videotime is in milliseconds on the video clock, the same value sendDanmu
                    // takes from video_view.getCurrentPosition().
                    danmaku.time = danma.optLong("videotime");
                    // A display density of 3.0 gives 15 * 2.4 = 36; a density of 2.0 gives 15 *
                    // 1.4 = 21.
                    danmaku.textSize = 15 * (mParser.getDisplayer().getDensity() - 0.6f);
                    // The colour is parsed base 16 with no alpha byte, so FFFFFF becomes 16777215.
                    // A value that is not hex throws NumberFormatException, which the generic
                    // catch handles.
                    danmaku.textColor = Integer.parseInt(danma.getString("textcolor"), 16);
                    danmaku.textShadowColor = Color.BLACK;
                    danmaku.borderColor = Color.TRANSPARENT;
                    mDanmakuView.addDanmaku(danmaku);
                }
            }
            // A page whose count is exactly 10000 triggers a request for the next page, and any
            // other count ends paging. The requests therefore run one after another, each started
            // from the previous response.
            if (danMucount == 10000) {
                page ++;
                initDanmaKu();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹幕发送
     * @param danmu
     */
    private void sendDanmu(String danmu, String userid, final EditText et_danmu, final boolean isVertical) {
        // Posts one danmaku for the current video. On success it draws the danmaku locally instead
        // of reloading the list.
        LogUtils.logE(TAG, "sendDanmu");
        // Every caller trims the text first, so text made only of whitespace also counts as empty.
        if(danmu == null || "".equals(danmu)){
            ToastUtils.makeToast("评论不能为空", true);
            return;
        }
        // The keyboard is hidden before the network request starts.
        HideSoftInputUtils.hideSoftInput(this);
        try {
            // The uid is encrypted with SecurityUtil.encryptByteDES and the result is URL-decoded
            // as UTF-8. If decoding throws, userId keeps the value from an earlier send.
            userId = URLDecoder.decode(SecurityUtil.encryptByteDES(userid), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        danMuContent = URLEncoder.encode(danmu);

        // Form sent to the add-danmu URL: type 1, a fixed textsize of 15, the shared danmuColor,
        // and the video position in milliseconds as videotime. The map goes to
        // VolleyUtils.add_access_token before it is posted.
        Map<String,String> info=new HashMap<>();
        info.put("newsid", id);
        info.put("userid", userId);
        info.put("type", "1");
        info.put("content", danmu);
        info.put("textcolor", danmuColor);
        info.put("textsize", "15");
        info.put("videotime", "" + video_view.getCurrentPosition());
        VolleyUtils.add_access_token(info);
        String sendDanmuUrl = UrlManager.getAddDanmuUrl();
        // Both send buttons stay disabled until the response or error handler turns them back on,
        // so repeated taps cannot post the same text again while a request is pending.
        btn_send.setEnabled(false);
        btn_full_send.setEnabled(false);
        VolleyUtils.postRequestString_2(sendDanmuUrl, info, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                LogUtils.logE(TAG, "sendDanmu s = " + s);
                try {
                    JSONObject obj = new JSONObject(s);
                    int returncode = obj.optInt("returncode");
                    // returncode 1 is the only value treated as success; any other value shows a
                    // failure toast and leaves the text in the field.
                    if(returncode == 1){
                        // A full-screen send had paused playback when its input gained focus, so
                        // on success the video and danmaku restart and cb_play is checked again.
                        if (!isVertical) {
                            video_view.start();
                            mDanmakuView.resume();
                            cb_play.setChecked(true);
                        }
                        fl_full_danmu.setVisibility(View.GONE);
                        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                        if (danmaku == null || mDanmakuView == null) {
                            return;
                        }
                        danmaku.text = et_danmu.getText().toString().trim();
                        danmaku.padding = 5;
                        danmaku.priority = 0;  // 可能会被各种过滤器过滤并隐藏显示
                        danmaku.isLive = false;
                        // The danmaku is scheduled 1200 ms after the danmaku clock's current time;
                        // at 30000 ms, for example, it appears at 31200.
                        danmaku.time = mDanmakuView.getCurrentTime() + 1200;
                        danmaku.textSize = 15 * (mParser.getDisplayer().getDensity() - 0.6f);
                        // danmuColor is parsed the same way as server rows, so the default FFFFFF
                        // gives 16777215.
                        danmaku.textColor = Integer.parseInt(danmuColor,16);
                        // Unlike rows from the server, this local copy gets a green underline and
                        // no shadow or border colour.
                        danmaku.underlineColor = Color.GREEN;
                        mDanmakuView.addDanmaku(danmaku);

                        // Clearing the field and hiding the palette happen only after a successful
                        // send.
                        et_danmu.setText(null);
                        fl_color_selected.setVisibility(View.GONE);
                    }else{
                        ToastUtils.makeToast("发送弹幕失败，请检查网络!");
                    }
                    btn_send.setEnabled(true);
                    btn_full_send.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    btn_send.setEnabled(true);
                    btn_full_send.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.makeToast("发送弹幕失败，请检查网络!");
                btn_send.setEnabled(true);
                btn_full_send.setEnabled(true);
            }
        });
    }

    private void init() {
        // This is called only from the detail response, so videourl is the server's value. The
        // onPrepared listener registered in setListener then decides whether to play.
        video_view.setVideoPath(videourl);
        tv_play_time.setText(tv_play_time_text);
        tv_video_time.setText(tv_video_time_text);

        // In the portrait branch the container and the video get width x height_16_9. In landscape
        // the sizes from the layout stay until onConfigurationChanged sets them.
        if (!ScreenUtils.isScreenChange(this)) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height_16_9);
            RelativeLayout.LayoutParams lp_video = new RelativeLayout.LayoutParams(width, height_16_9);
            layout_video.setLayoutParams(lp);
            video_view.setLayoutParams(lp_video);
        }

        // Restores the time label and seek bar saved before an orientation change or a back press
        // in landscape.
        set_tv_play_time_progress(play_time, tv_play_time);
        seek_bar.setProgress(seek_bar_progress);

        video_view.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    private void setListener() {

        //退出视频界面
        iv_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so in landscape this rotates back to portrait
                // instead of leaving.
                VideoDetailActivity_2.this.onBackPressed();
            }
        });

        //视频分享
        iv_top_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share uses title, summary, imgurl and shareurl, which the detail response
                // fills in; before that response imgurl and shareurl are null.
                PopupWindowUtils su = new PopupWindowUtils(VideoDetailActivity_2.this, 1);
                su.setShareContent(title, summary, imgurl, shareurl, null, null);
                su.getSharePopupWindow(iv_top_share);
            }
        });

        //视频播放监听
        cb_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When playback is checked after a completion, isVideoStart is true, so the hidden
                // danmaku view is shown again.
                if(isChecked){
                    video_view.start();
                    if (isVideoStart) {
                        mDanmakuView.resume();
                        mDanmakuView.show();
                        isVideoStart = false;
                    } else {
                        mDanmakuView.resume();
                    }
                    // Starts the one-second loop in VideoDetailActivityHandler that moves the seek
                    // bar and the time label.
                    handler.sendEmptyMessageDelayed(REFRESH_PLAY_TIME, 1000);
                }else{
                    video_view.pause();
                    mDanmakuView.pause();
                    // Removing the pending message stops the loop, because each tick re-posts only
                    // from inside the handler.
                    handler.removeMessages(REFRESH_PLAY_TIME);
                }
            }
        });

        layout_full_screen_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The larger tap area just flips the checkbox, so the checkbox listener below does
                // the work.
                cb_full_screen.setChecked(!cb_full_screen.isChecked());
            }
        });

        //全屏监听
        cb_full_screen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // The keyboard is hidden first, since the full-screen panel and the portrait
                // inputs belong to different layouts.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Playback state is saved so that init() can restore labels and progress later.
                tv_play_time_text = tv_play_time.getText().toString();
                tv_video_time_text = tv_video_time.getText().toString();
                play_time = video_view.getCurrentPosition();
                seek_bar_progress = seek_bar.getProgress();

                // The orientation request is posted to run after this callback returns. The
                // resulting configuration change reaches onConfigurationChanged, which resizes the
                // views and re-syncs cb_full_screen. setChecked fires this listener again only if
                // the value actually changes.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(isChecked ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                });
            }
        });

        //视频播放设置监听
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The seek bar maximum is the duration in milliseconds, so seek bar progress,
                // video_view.seekTo and mDanmakuView.seekTo all use one unit.
                int duration = video_view.getDuration();
                seek_bar.setMax(duration);
                LogUtils.logE(TAG, "duration = " + duration);
                set_tv_play_time_progress(duration, tv_video_time);
                if (NetWorkHelper.isWifi(VideoDetailActivity_2.this)) {//是WIFI的情况下可以播放视频
                    // Nothing starts if the danmaku engine is not prepared yet. playTime, saved in
                    // onPause, is 0 on first launch, so the engine is started. A later prepare
                    // resumes it and restarts the refresh loop.
                    if (mDanmakuView.isPrepared()) {
                        playVideo();
                        if (playTime <= 0) {
                            mDanmakuView.start();
                        } else {
                            mDanmakuView.resume();
                            handler.sendEmptyMessageDelayed(REFRESH_PLAY_TIME, 1000);
                        }
                    }

                } else {
                    // On a connected network that is not WiFi the user is asked through
                    // showDialog; with no connection only a toast is shown.
                    if(NetWorkHelper.checkConnection(VideoDetailActivity_2.this)) {
                        showDialog();
                    } else {
                        ToastUtils.makeToast("网络连接断开，请查看网络！");
                    }
                }
            }
        });

        //视频播放完成监听
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Unchecking cb_play also runs its listener, which pauses video and danmaku.
                cb_play.setChecked(false);
                handler.removeMessages(REFRESH_PLAY_TIME);
                // After 300 ms both clocks are rewound to 1 ms and the danmaku are hidden.
                // isVideoStart makes the next play show them again.
                video_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        seek_bar.setProgress(1);
                        set_tv_play_time_progress(1, tv_play_time);
                        video_view.seekTo(1);
                        isVideoStart = true;
                        mDanmakuView.pause();
                        mDanmakuView.seekTo(1l);
                        mDanmakuView.hide();
                    }
                }, 300);
            }
        });

        video_view.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    // While the video buffers, the danmaku clock is paused and the spinner is
                    // shown, so comments do not run ahead of the picture.
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        LogUtils.logE(TAG, "缓冲开始");
                        mDanmakuView.pause();
                        progress_bar.setVisibility(View.VISIBLE);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        LogUtils.logE(TAG, "缓冲结束");
                        mDanmakuView.resume();
                        progress_bar.setVisibility(View.GONE);
                        break;

                }
                // Returning true marks every info event as handled, including the ones not matched
                // above.
                return true;
            }
        });

        //设置进度监听
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The handler's once-a-second setProgress also
                // reaches this method with fromUser false, and it must not seek the players.
                if(fromUser){
                    video_view.seekTo(progress);
                    mDanmakuView.seekTo((long) progress);
                    set_tv_play_time_progress(progress, tv_play_time);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //页面触摸监听
        ((View) mDanmakuView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Each touch down toggles the controls. Showing them also starts the 5-second
                // auto-hide, while hiding them leaves any pending timer running.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN://触摸屏幕
                        if(layout_play_controller.getVisibility() == View.VISIBLE){
                            handler.sendEmptyMessage(HIDE_CONSOLE);
                        }else{
                            showConsole();
                            openTask();//定时触发事件
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so it still reaches the danmaku
                // view's own handling, including danmaku clicks.
                return false;
            }
        });

        //视频详情标题监听
        tv_tab_jian_jie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a tab and swiping the pager both end in setTabSellected, so the tab
                // styling and the current page stay in step.
                setTabSellected(R.id.tv_tab_jian_jie);
            }
        });

        //评论标题监听
        layout_tab_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSellected(R.id.layout_tab_comment);
            }
        });

        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to the intro tab and any other page to the comment tab, matching the
                // fragment order in initAdapterView.
                setTabSellected(position==0?R.id.tv_tab_jian_jie:R.id.layout_tab_comment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the overlay controls. The full-screen send entry appears only when
     * ScreenUtils.isScreenChange reports true, which is the landscape branch in
     * onConfigurationChanged. HIDE_CONSOLE hides all of these again.
     */
    private void showConsole() {
        if (layout_play_controller.getVisibility() == View.GONE) {
            layout_play_controller.setVisibility(View.VISIBLE);
        }
        iv_top_back.setVisibility(View.VISIBLE);
        iv_top_share.setVisibility(View.VISIBLE);
        showDanmu.setVisibility(View.VISIBLE);
        tv_full_sendDanmu.setVisibility(ScreenUtils.isScreenChange(this) ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化详情页(视频详情,评论)的viewpager和fragment
     */
    private void initAdapterView() {
        // The order of the list fixes the page indexes. Index 0 is VideoMessageFragment under the
        // intro tab, and index 1 is VideoCommentFragment under the comment tab.
        fragments = new ArrayList<>();
        adapter = new SubMenuActivityPagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);

        fragments.add(new VideoMessageFragment());
        fragments.add(new VideoCommentFragment());

        adapter.addFragment(fragments);
    }

    private void initData() {
        // The error listener is empty, so if this request fails the video path is never set and
        // the pager gets no fragments.
        VolleyUtils.getRequest(detailurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                initDataSuccess(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    private void initDataSuccess(String s) {
        LogUtils.logE(TAG, "initDataSuccess s = " + s);
        // Overwrites the fields set from the intent with the server's copy. org.json optString
        // gives an empty string for a missing key, so an absent key clears the extra that was
        // passed in. Only JSONException is caught.
        try {
            JSONObject obj = new JSONObject(s);
            JSONObject list =  obj.optJSONObject("list");

            summary = list.optString("summary");
            authorSubscribe = list.optString("authorSubscribe");
            newstime = list.optLong("newstime");
            columns = list.optString("columns");
            type = list.optInt("type");
            superVideourl = list.optString("superVideourl");
            authorId = list.optString("authorId");
            id = list.optString("id");
            commentnum = list.optInt("commentnum");
            title = list.optString("title");
            shareurl = list.optString("shareurl");
            shorttitle = list.optString("shorttitle");
            imgurl = list.optString("imgurl");
            pcVideourl = list.optString("pcVideourl");
            keywords = list.optString("keywords");
            label = list.optString("label");
            videodesc = list.optString("videodesc");
            autohrDescription = list.optString("autohrDescription");
            videourl = list.optString("videourl");
            thumbnail = list.optString("thumbnail");
            detailurl = list.optString("detailurl");
            authorAuthentication = list.optString("authorAuthentication");
            authorName = list.optString("authorName");
            authorHeadImage = list.optString("authorHeadImage");
            standardVideourl = list.optString("standardVideourl");

            // init() runs only after the fields are assigned because it sets videourl as the video
            // path.
            init();
            initAdapterView();
        } catch (JSONException e) {
                    e.printStackTrace();
        }
    }

    /**
     * 设置时间
     * @param time
     */
    private void set_tv_play_time_progress(int time, TextView tv) {
        // Milliseconds are shown as mm:ss, or as hh:mm:ss from one hour up. For 3725000: 3725 s,
        // 62 min, h = 1, m = 2, s = 5, giving 01:02:05. For 65000: h = 0, m = 1, s = 5, giving
        // 01:05.
        int l = time / 1000;
        l = l / 60;
        int h = l / 60;
        int s = (time / 1000) % 60;
        int m = l % 60;

        if(h > 0){
            tv.setText(String.format("%02d:%02d:%02d", h, m, s));
        }else{
            tv.setText(String.format("%02d:%02d", m, s));
        }
    }

    public static void toVideoDetailActivity(Context context, String id, String detailurl, String videourl,
                                             String superVideourl, String standardVideourl, String title, String summary, String thumbnail,
                                             String authorName, String authorHeadImage, String autohrDescription, String authorId, String authorSubscribe,
                                             String authorAuthentication) {
        // Packs the same keys that initVideoMessage reads, plus an int extra mode = 3.
        Intent i = new Intent(context, VideoDetailActivity_2.class);
        i.putExtra("id", id);
        i.putExtra("detailurl", detailurl);
        i.putExtra("videourl", videourl);
        i.putExtra("superVideourl", superVideourl);
        i.putExtra("standardVideourl", standardVideourl);
        i.putExtra("title", title);
        i.putExtra("summary", summary);
        i.putExtra("thumbnail", thumbnail);
        i.putExtra("authorName", authorName);
        i.putExtra("authorHeadImage", authorHeadImage);
        i.putExtra("autohrDescription", autohrDescription);
        i.putExtra("authorId", authorId);
        i.putExtra("authorSubscribe", authorSubscribe);
        i.putExtra("authorAuthentication", authorAuthentication);
        i.putExtra("mode", 3);
        context.startActivity(i);
    }

    @Override
    public void onClick(View view) {
        // Colour swatches change only danmuColor and their own backgrounds. Sending reads
        // danmuColor at that moment.
        switch (view.getId()){
            case R.id.tv_full_senddanmu:
                // A logged-out user goes to RegisterOrLoginActivity with request code 1, and the
                // panel is not opened.
                if (!SharedPreferenceUtils.getInstance().isLogin()) {
                    Intent i = new Intent(this, RegisterOrLoginActivity.class);
                    i.putExtra("activityId", 1);
                    startActivityForResult(i, 1);
                    break;
                }
                // Requesting focus fires the full-screen input's focus listener, which pauses
                // video and danmaku.
                fl_full_danmu.setVisibility(View.VISIBLE);
                et_full_danmu_content.requestFocus();
                // The soft keyboard is requested 300 ms later, once the panel is visible and
                // focused.
                et_full_danmu_content.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_full_danmu_content, 0);
                    }
                }, 300);
                break;
            // Closing the panel restarts video and danmaku and hides the keyboard, reversing what
            // opening it did.
            case R.id.iv_full_top_back:
                fl_full_danmu.setVisibility(View.GONE);
                video_view.start();
                mDanmakuView.resume();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                break;
            // Hiding affects only drawing; the danmaku clock keeps its state, and the icon shows
            // the toggle's new state.
            case R.id.iv_top_showdanmu:
                if(isShowDanmu){
                    showDanmu.setImageResource(R.drawable.hidedanmu);
                    mDanmakuView.hide();
                    isShowDanmu = false;
                }else{
                    showDanmu.setImageResource(R.drawable.showdanmu);
                    mDanmakuView.show();
                    isShowDanmu = true;
                }
                break;
            // Each portrait colour case resets all eight portrait swatches to their unselected
            // drawable, marks the chosen one and stores its hex in the shared danmuColor. The red
            // case does the same work in a different order.
            case R.id.btn_color_select_purple:
                btn_danmu_color.setBackgroundResource(R.drawable.color_select_white);
                btn_color_purple.setBackgroundResource(R.drawable.color_selected_purple);
                btn_color_darkblue.setBackgroundResource(R.drawable.color_select_darkblue);
                btn_color_pink.setBackgroundResource(R.drawable.color_select_pink);
                btn_color_blue.setBackgroundResource(R.drawable.color_select_blue);
                btn_color_green.setBackgroundResource(R.drawable.color_select_green);
                btn_color_yellow.setBackgroundResource(R.drawable.color_select_yellow);
                btn_color_red.setBackgroundResource(R.drawable.color_select_red);
                danmuColor = "683A7B";
                break;
            case R.id.btn_color_select_darkblue:
                btn_danmu_color.setBackgroundResource(R.drawable.color_select_white);
                btn_color_purple.setBackgroundResource(R.drawable.color_select_purple);
                btn_color_darkblue.setBackgroundResource(R.drawable.color_selected_darkblue);
                btn_color_pink.setBackgroundResource(R.drawable.color_select_pink);
                btn_color_blue.setBackgroundResource(R.drawable.color_select_blue);
                btn_color_green.setBackgroundResource(R.drawable.color_select_green);
                btn_color_yellow.setBackgroundResource(R.drawable.color_select_yellow);
                btn_color_red.setBackgroundResource(R.drawable.color_select_red);
                danmuColor = "002E72";
                break;
            case R.id.btn_color_select_pink:
                btn_danmu_color.setBackgroundResource(R.drawable.color_select_white);
                btn_color_purple.setBackgroundResource(R.drawable.color_select_purple);
                btn_color_darkblue.setBackgroundResource(R.drawable.color_select_darkblue);
                btn_color_pink.setBackgroundResource(R.drawable.color_selected_pink);
                btn_color_blue.setBackgroundResource(R.drawable.color_select_blue);
                btn_color_green.setBackgroundResource(R.drawable.color_select_green);
                btn_color_yellow.setBackgroundResource(R.drawable.color_select_yellow);
                btn_color_red.setBackgroundResource(R.drawable.color_select_red);
                danmuColor = "E2027F";
                break;
            case R.id.btn_color_select_blue:
                btn_danmu_color.setBackgroundResource(R.drawable.color_select_white);
                btn_color_purple.setBackgroundResource(R.drawable.color_select_purple);
                btn_color_darkblue.setBackgroundResource(R.drawable.color_select_darkblue);
                btn_color_pink.setBackgroundResource(R.drawable.color_select_pink);
                btn_color_blue.setBackgroundResource(R.drawable.color_selected_blue);
                btn_color_green.setBackgroundResource(R.drawable.color_select_green);
                btn_color_yellow.setBackgroundResource(R.drawable.color_select_yellow);
                btn_color_red.setBackgroundResource(R.drawable.color_select_red);
                danmuColor = "00A0EA";
                break;
            case R.id.btn_color_select_green:
                btn_danmu_color.setBackgroundResource(R.drawable.color_select_white);
                btn_color_purple.setBackgroundResource(R.drawable.color_select_purple);
                btn_color_darkblue.setBackgroundResource(R.drawable.color_select_darkblue);
                btn_color_pink.setBackgroundResource(R.drawable.color_select_pink);
                btn_color_blue.setBackgroundResource(R.drawable.color_select_blue);
                btn_color_green.setBackgroundResource(R.drawable.color_selected_green);
                btn_color_yellow.setBackgroundResource(R.drawable.color_select_yellow);
                btn_color_red.setBackgroundResource(R.drawable.color_select_red);
                danmuColor = "009843";
                break;
            case R.id.btn_color_select_yellow:
                btn_danmu_color.setBackgroundResource(R.drawable.color_select_white);
                btn_color_purple.setBackgroundResource(R.drawable.color_select_purple);
                btn_color_darkblue.setBackgroundResource(R.drawable.color_select_darkblue);
                btn_color_pink.setBackgroundResource(R.drawable.color_select_pink);
                btn_color_blue.setBackgroundResource(R.drawable.color_select_blue);
                btn_color_green.setBackgroundResource(R.drawable.color_select_green);
                btn_color_yellow.setBackgroundResource(R.drawable.color_selected_yellow);
                btn_color_red.setBackgroundResource(R.drawable.color_select_red);
                danmuColor = "FEF102";
                break;
            case R.id.btn_color_select_red:
                btn_color_red.setBackgroundResource(R.drawable.color_selected_red);
                btn_color_purple.setBackgroundResource(R.drawable.color_select_purple);
                btn_color_darkblue.setBackgroundResource(R.drawable.color_select_darkblue);
                btn_color_pink.setBackgroundResource(R.drawable.color_select_pink);
                btn_color_blue.setBackgroundResource(R.drawable.color_select_blue);
                btn_color_green.setBackgroundResource(R.drawable.color_select_green);
                btn_color_yellow.setBackgroundResource(R.drawable.color_select_yellow);
                btn_danmu_color.setBackgroundResource(R.drawable.color_select_white);
                danmuColor = "E70012";
                break;
            // The white swatch also opens or closes the portrait palette, tracked by
            // color_select_isShow.
            case R.id.btn_danmu_color:
                btn_danmu_color.setBackgroundResource(R.drawable.color_selected_white);
                btn_color_purple.setBackgroundResource(R.drawable.color_select_purple);
                btn_color_darkblue.setBackgroundResource(R.drawable.color_select_darkblue);
                btn_color_pink.setBackgroundResource(R.drawable.color_select_pink);
                btn_color_blue.setBackgroundResource(R.drawable.color_select_blue);
                btn_color_green.setBackgroundResource(R.drawable.color_select_green);
                btn_color_yellow.setBackgroundResource(R.drawable.color_select_yellow);
                btn_color_red.setBackgroundResource(R.drawable.color_select_red);
                danmuColor = "FFFFFF";
                if(color_select_isShow){
                    fl_color_selected.setVisibility(View.GONE);
                    color_select_isShow = false;
                }else{
                    fl_color_selected.setVisibility(View.VISIBLE);
                    color_select_isShow = true;
                }
                break;
            // The full-screen swatches follow the same pattern on their own buttons, without a
            // palette toggle. They write the same danmuColor, so the portrait swatches can show a
            // different selection than the one in use.
            case R.id.btn_full_color_select_purple:
                btn_full_danmu_color.setBackgroundResource(R.drawable.color_select_white);
                btn_full_color_purple.setBackgroundResource(R.drawable.color_selected_purple);
                btn_full_color_darkblue.setBackgroundResource(R.drawable.color_select_darkblue);
                btn_full_color_pink.setBackgroundResource(R.drawable.color_select_pink);
                btn_full_color_blue.setBackgroundResource(R.drawable.color_select_blue);
                btn_full_color_green.setBackgroundResource(R.drawable.color_select_green);
                btn_full_color_yellow.setBackgroundResource(R.drawable.color_select_yellow);
                btn_full_color_red.setBackgroundResource(R.drawable.color_select_red);
                danmuColor = "683A7B";
                break;
            case R.id.btn_full_color_select_darkblue:
                btn_full_danmu_color.setBackgroundResource(R.drawable.color_select_white);
                btn_full_color_purple.setBackgroundResource(R.drawable.color_select_purple);
                btn_full_color_darkblue.setBackgroundResource(R.drawable.color_selected_darkblue);
                btn_full_color_pink.setBackgroundResource(R.drawable.color_select_pink);
                btn_full_color_blue.setBackgroundResource(R.drawable.color_select_blue);
                btn_full_color_green.setBackgroundResource(R.drawable.color_select_green);
                btn_full_color_yellow.setBackgroundResource(R.drawable.color_select_yellow);
                btn_full_color_red.setBackgroundResource(R.drawable.color_select_red);
                danmuColor = "002E72";
                break;
            case R.id.btn_full_color_select_pink:
                btn_full_danmu_color.setBackgroundResource(R.drawable.color_select_white);
                btn_full_color_purple.setBackgroundResource(R.drawable.color_select_purple);
                btn_full_color_darkblue.setBackgroundResource(R.drawable.color_select_darkblue);
                btn_full_color_pink.setBackgroundResource(R.drawable.color_selected_pink);
                btn_full_color_blue.setBackgroundResource(R.drawable.color_select_blue);
                btn_full_color_green.setBackgroundResource(R.drawable.color_select_green);
                btn_full_color_yellow.setBackgroundResource(R.drawable.color_select_yellow);
                btn_full_color_red.setBackgroundResource(R.drawable.color_select_red);
                danmuColor = "E2027F";
                break;
            case R.id.btn_full_color_select_blue:
                btn_full_danmu_color.setBackgroundResource(R.drawable.color_select_white);
                btn_full_color_purple.setBackgroundResource(R.drawable.color_select_purple);
                btn_full_color_darkblue.setBackgroundResource(R.drawable.color_select_darkblue);
                btn_full_color_pink.setBackgroundResource(R.drawable.color_select_pink);
                btn_full_color_blue.setBackgroundResource(R.drawable.color_selected_blue);
                btn_full_color_green.setBackgroundResource(R.drawable.color_select_green);
                btn_full_color_yellow.setBackgroundResource(R.drawable.color_select_yellow);
                btn_full_color_red.setBackgroundResource(R.drawable.color_select_red);
                danmuColor = "00A0EA";
                break;
            case R.id.btn_full_color_select_green:
                btn_full_danmu_color.setBackgroundResource(R.drawable.color_select_white);
                btn_full_color_purple.setBackgroundResource(R.drawable.color_select_purple);
                btn_full_color_darkblue.setBackgroundResource(R.drawable.color_select_darkblue);
                btn_full_color_pink.setBackgroundResource(R.drawable.color_select_pink);
                btn_full_color_blue.setBackgroundResource(R.drawable.color_select_blue);
                btn_full_color_green.setBackgroundResource(R.drawable.color_selected_green);
                btn_full_color_yellow.setBackgroundResource(R.drawable.color_select_yellow);
                btn_full_color_red.setBackgroundResource(R.drawable.color_select_red);
                danmuColor = "009843";
                break;
            case R.id.btn_full_color_select_yellow:
                btn_full_danmu_color.setBackgroundResource(R.drawable.color_select_white);
                btn_full_color_purple.setBackgroundResource(R.drawable.color_select_purple);
                btn_full_color_darkblue.setBackgroundResource(R.drawable.color_select_darkblue);
                btn_full_color_pink.setBackgroundResource(R.drawable.color_select_pink);
                btn_full_color_blue.setBackgroundResource(R.drawable.color_select_blue);
                btn_full_color_green.setBackgroundResource(R.drawable.color_select_green);
                btn_full_color_yellow.setBackgroundResource(R.drawable.color_selected_yellow);
                btn_full_color_red.setBackgroundResource(R.drawable.color_select_red);
                danmuColor = "FEF102";
                break;
            case R.id.btn_full_color_select_red:
                btn_full_color_red.setBackgroundResource(R.drawable.color_selected_red);
                btn_full_color_purple.setBackgroundResource(R.drawable.color_select_purple);
                btn_full_color_darkblue.setBackgroundResource(R.drawable.color_select_darkblue);
                btn_full_color_pink.setBackgroundResource(R.drawable.color_select_pink);
                btn_full_color_blue.setBackgroundResource(R.drawable.color_select_blue);
                btn_full_color_green.setBackgroundResource(R.drawable.color_select_green);
                btn_full_color_yellow.setBackgroundResource(R.drawable.color_select_yellow);
                btn_full_danmu_color.setBackgroundResource(R.drawable.color_select_white);
                danmuColor = "E70012";
                break;
            case R.id.btn_full_danmu_color:
                btn_full_danmu_color.setBackgroundResource(R.drawable.color_selected_white);
                btn_full_color_purple.setBackgroundResource(R.drawable.color_select_purple);
                btn_full_color_darkblue.setBackgroundResource(R.drawable.color_select_darkblue);
                btn_full_color_pink.setBackgroundResource(R.drawable.color_select_pink);
                btn_full_color_blue.setBackgroundResource(R.drawable.color_select_blue);
                btn_full_color_green.setBackgroundResource(R.drawable.color_select_green);
                btn_full_color_yellow.setBackgroundResource(R.drawable.color_select_yellow);
                btn_full_color_red.setBackgroundResource(R.drawable.color_select_red);
                danmuColor = "FFFFFF";
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LinearLayout.LayoutParams lp = null;
        ViewGroup.LayoutParams lp_video = null;

        // Portrait branch: the container gets width x height_16_9, and the video is made one or
        // two pixels larger than the container.
        if (!ScreenUtils.isScreenChange(this)) {//竖屏
            fl_full_danmu.setVisibility(View.GONE);
            lp = new LinearLayout.LayoutParams(width, height_16_9);
            lp_video = new RelativeLayout.LayoutParams(width + 2, height_16_9 + 1);
            video_view.getHolder().setFixedSize(width, height_16_9);
        }else{
            // Landscape branch: width and height from onCreate are used swapped, so the video
            // fills the rotated screen without measuring it again.
            lp = new LinearLayout.LayoutParams(height, width);
            lp_video = new RelativeLayout.LayoutParams(height + 1, width + 1);

            video_view.getHolder().setFixedSize(height, width);
        }
        LogUtils.logE(TAG, "video_view width = " + video_view.getWidth() + " video_view height = " + video_view.getHeight());
        LogUtils.logE(TAG, "layout_video width = " + layout_video.getWidth() + " layout_video height = " + layout_video.getHeight());
        LogUtils.logE(TAG, "width = " + width + " height = " + height + " height_16_9 = " + height_16_9);

        // In landscape the details area is hidden and the top bar gets black at alpha 0x70. In
        // portrait the top bar is fully transparent and the details area is shown.
        ll_others.setVisibility(ScreenUtils.isScreenChange(this)?View.GONE:View.VISIBLE);
        rl_top.setBackgroundColor(ScreenUtils.isScreenChange(this)?0x70000000:0x00000000);
        tv_full_sendDanmu.setVisibility(ScreenUtils.isScreenChange(this)?View.VISIBLE:View.GONE);

        layout_video.setLayoutParams(lp);
        video_view.setLayoutParams(lp_video);

        video_view.invalidate();

        //同步ui
        cb_full_screen.setChecked(ScreenUtils.isScreenChange(this));
    }


    /**
     * Only one auto-hide is pending at a time, because openTask cancels the previous Timer before
     * it schedules a new one.
     */
    private Timer timer;
    private TimerTask tt;

    private void openTask(){
        cancelTimer();
        timer = new Timer();
        tt = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(HIDE_CONSOLE);
            }
        };
        // The task fires once after 5000 ms on the Timer's own thread. That is why it posts
        // HIDE_CONSOLE to handler instead of changing views directly.
        timer.schedule(tt,5000);
    }

    private void cancelTimer(){
        if (timer != null) {
            // A cancelled Timer cannot be rescheduled, so the references are dropped and openTask
            // creates a new one each time.
            timer.cancel();
            timer = null;
            tt = null;
        }
    }

    /**
     * id is a view id, not a page index. R.id.tv_tab_jian_jie selects page 0 and any other id
     * selects page 1; the text colours, the count badge and both underlines are recoloured to
     * match.
     */
    private void setTabSellected(int id) {
        tv_tab_jian_jie.setTextColor(getResources().getColor(id == R.id.tv_tab_jian_jie ? R.color.ttplus_red : R.color.color_888888));
        tv_tab_comment.setTextColor(getResources().getColor(id == R.id.layout_tab_comment ? R.color.ttplus_red : R.color.color_888888));
        tv_tab_comment_num.setTextColor(getResources().getColor(id == R.id.layout_tab_comment ? R.color.ttplus_red : R.color.color_888888));
        tv_tab_comment_num.setBackgroundResource(id == R.id.layout_tab_comment ? R.drawable.video_comment_num_background_selected_shape : R.drawable.video_comment_num_background_shape);
        iv_jian_jie.setBackgroundColor(getResources().getColor(id == R.id.tv_tab_jian_jie ? R.color.ttplus_red : R.color.color_f2f2f2));
        iv_comment.setBackgroundColor(getResources().getColor(id == R.id.layout_tab_comment ? R.color.ttplus_red : R.color.color_f2f2f2));
        view_pager.setCurrentItem(id==R.id.tv_tab_jian_jie ? 0 : 1);
    }

    @Override
    public void onBackPressed() {
          // In landscape, back saves the playback state and rotates to portrait without leaving
          // the activity.
          if (ScreenUtils.isScreenChange(this)) {
                    tv_play_time_text = tv_play_time.getText().toString();
                    tv_video_time_text = tv_video_time.getText().toString();
                    play_time = video_view.getCurrentPosition();
                    seek_bar_progress = seek_bar.getProgress();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    // The danmaku view is released and nulled before finishing, so onDestroy skips
                    // a second release.
                    if (mDanmakuView != null) {
                        // dont forget release!
                        mDanmakuView.release();
                        mDanmakuView = null;
                    }
                    super.onBackPressed();
        }
    }

    /**
     * Checking cb_play fires its listener if it was unchecked, which resumes the danmaku and
     * starts the refresh loop.
     */
    private void playVideo() {
        video_view.start();
        cb_play.setChecked(true);

        // The surface size follows the current orientation, using the same swapped dimensions as
        // onConfigurationChanged.
        if (ScreenUtils.isScreenChange(this)) {
            video_view.getHolder().setFixedSize(height, width);
        } else {
            video_view.getHolder().setFixedSize(width, height_16_9);
        }
        video_view.invalidate();
        LogUtils.logE(TAG, "playVideo width = " + video_view.getWidth() + " playVideo height = " + video_view.getHeight());

        // The controls hide 5 seconds after playback starts unless the user touches the screen
        // again.
        openTask();//定时触发事件
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy called.");
        super.onDestroy();

        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
        }
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver();
    }


    private void registerReceiver(){
        // Listens for connectivity changes so that playback can follow a switch between WiFi, a
        // mobile network and no connection.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver=new ConnectionChangeReceiver();
        registerReceiver(myReceiver, filter);
    }

    private void unregisterReceiver(){
        unregisterReceiver(myReceiver);
    }

    public void showDialog() {
        // The dialog is built once and reused; showing it again is skipped while it is already on
        // screen.
        if (mIsPlayDialog == null) {
            mIsPlayDialog = new AlertDialog.Builder(this)
                    .setTitle("网络连接提醒")
                    .setMessage("您现在使用的是运营商网络，继续观看可能会被运营商收取流量费用")
                    .setPositiveButton("停止播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Stopping unchecks cb_play, whose listener pauses danmaku and stops
                            // the refresh loop, and then stops playback.
                            cb_play.setChecked(false);
                            video_view.stopPlayback();
                        }
                    })
                    .setNegativeButton("继续播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Continuing plays on the mobile network; the dialog appears again on
                            // the next connectivity broadcast that is not WiFi.
                            playVideo();
                        }
                    })
                    .show();
        } else if (!mIsPlayDialog.isShowing()) {
            mIsPlayDialog.show();
        }
    }

    private BaseDanmakuParser createParser(InputStream stream) {
        //stream是弹幕内容
        if (stream == null) {
            // A null stream yields a parser that returns an empty Danmakus set.
            return new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        // The loader reads the Bilibili danmaku XML format, which matches the BiliDanmukuParser
        // built below.
        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        try {
            // A load error is only printed; the parser is still built from whatever data source
            // the loader holds.
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        IDataSource<?> dataSource = loader.getDataSource();
        parser.load(dataSource);
        return parser;

    }

    /**
     * Position in milliseconds saved by onPause. onResume seeks back to it, and onPrepared treats
     * a value of 0 or less as a first start.
     */
    private int playTime;

    @Override
    protected void onPause() {
        Log.e(TAG, "onPause called.");
        super.onPause();
        // The video is paused before its position is read, so playTime matches where playback
        // stopped.
        video_view.pause();
        playTime = video_view.getCurrentPosition();
        handler.removeMessages(REFRESH_PLAY_TIME);
        // The danmaku view may already have been released by onBackPressed, hence the null check.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    protected void onResume() {
        Log.e(TAG, "onResume called.");
        super.onResume();
        // Seeking to playTime restores the position from onPause; the video restarts only if
        // cb_play was still checked.
        video_view.seekTo(playTime);
        if (cb_play.isChecked()) {
            video_view.start();
        }
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
        // The refresh loop restarts on every resume, even while playback is paused.
        handler.sendEmptyMessageDelayed(REFRESH_PLAY_TIME, 1000);
    }

    //网络状态变化时处理播放
    class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // WiFi plays at once. A mobile connection pauses the video and asks through
            // showDialog. No connection only shows a toast.
            if(NetWorkHelper.isWifi(context)) {
                playVideo();
            } else {
                if(NetWorkHelper.checkConnection(context)) {
                    video_view.pause();
                    showDialog();
                } else {
                    ToastUtils.makeToast("网络连接断开，请查看网络！");
                }
            }
        }
    }

    //视频播放和弹幕的handler
    private class VideoDetailActivityHandler extends Handler{
        /**
         * Runs on the main thread, so both the one-second refresh and the hide request from the
         * Timer can change views here.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_PLAY_TIME:
                    set_tv_play_time_progress(video_view.getCurrentPosition(), tv_play_time);
                    seek_bar.setProgress(video_view.getCurrentPosition());
                    // Re-posting from inside the handler keeps the loop going until
                    // removeMessages(REFRESH_PLAY_TIME) breaks it.
                    handler.sendEmptyMessageDelayed(REFRESH_PLAY_TIME, 1000);
                    break;
                case HIDE_CONSOLE:
                        // Hides everything showConsole shows, including the full-screen send entry
                        // in either orientation.
                        layout_play_controller.setVisibility(View.GONE);
                        iv_top_back.setVisibility(View.GONE);
                        iv_top_share.setVisibility(View.GONE);
                        showDanmu.setVisibility(View.GONE);
                        tv_full_sendDanmu.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
